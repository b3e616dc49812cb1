// Stand-in for the fluent logger library: writes one context key/value into a message.
package unnamed;

public class MetadataHandler {
  void handle(String key, Object value, StringBuilder out) {
    out.append(key).append('=').append(value);
  }
}
