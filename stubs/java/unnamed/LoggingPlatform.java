// Stand-in for the fluent logger library: the platform, here the context it adds to every statement (the logging thread).
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class LoggingPlatform {
  public static Map<String, Object> getInjectedMetadata() {
    return Collections.singletonMap("thread", Thread.currentThread().getName());
  }
}
