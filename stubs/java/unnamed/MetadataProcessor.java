// Stand-in for the fluent logger library: the merged context (platform scope first, then the statement's own).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MetadataProcessor {
  final Map<String, Object> values = new LinkedHashMap<>();

  private MetadataProcessor() {}

  public static MetadataProcessor create(Map<String, Object> scope, Map<String, Object> logged) {
    MetadataProcessor p = new MetadataProcessor();
    p.values.putAll(scope);
    p.values.putAll(logged);
    return p;
  }
}
