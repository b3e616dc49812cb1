package unnamed;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

/** Generated module: the process-wide shared executor. */
public final class CommonModule {
  private CommonModule() {}

  public static Executor provideDefault() {
    return MoreExecutors.directExecutor();
  }
}
