// Stand-in for the fluent logger library: printf-style formatting of a statement's message.
package unnamed;

import java.util.Arrays;
import java.util.IllegalFormatException;

public final class TemplateFormatter {
  public static void appendFormattedMessage(LogData record, StringBuilder out) {
    out.append(format(record));
  }

  static String format(LogData record) {
    Object[] args = record.getArguments();
    String template = record.getTemplate();
    if (args == null || args.length == 0) {
      return template;
    }
    try {
      return String.format(template, args);
    } catch (IllegalFormatException e) {
      return template + " " + Arrays.deepToString(args);
    }
  }
}
