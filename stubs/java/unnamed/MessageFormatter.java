// Stand-in for the fluent logger library: the simple message formatter (message, then " [CONTEXT key=value ... ]").
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class MessageFormatter {
  /** The default format: its value handler, and the context keys that are left out. */
  public static final MessageFormatter DEFAULT_FORMAT =
      new MessageFormatter(new MetadataHandler(), Collections.singleton("thread"));

  public final MetadataHandler first;
  public final Set<String> second;

  private MessageFormatter(MetadataHandler first, Set<String> second) {
    this.first = first;
    this.second = second;
  }

  /** True unless the statement is a bare literal with no context to add. */
  public static boolean mustBeFormatted(LogData record, MetadataProcessor context, Set<String> skipped) {
    Object[] args = record.getArguments();
    return (args != null && args.length > 0) || !skipped.containsAll(context.values.keySet());
  }

  public static void appendContext(MetadataProcessor context, MetadataHandler handler, StringBuilder out) {
    boolean first = true;
    for (Map.Entry<String, Object> e : context.values.entrySet()) {
      if (DEFAULT_FORMAT.second.contains(e.getKey())) {
        continue;
      }
      out.append(first ? " [CONTEXT " : " ");
      handler.handle(e.getKey(), e.getValue(), out);
      first = false;
    }
    if (!first) {
      out.append(" ]");
    }
  }

  public static String getLiteralLogMessage(LogData record) {
    return record.getTemplate();
  }
}
