package unnamed;

import java.util.concurrent.Executor;

/** Generated module of the executor bindings. */
public final class ExecutorModule {
  private ExecutorModule() {}

  public static ExecutorDecorator provideExecutorDecorator() {
    return new ExecutorDecorator((char[]) null, (char[]) null);
  }

  /** The direct executor, for work that is cheap enough to run on the calling thread. */
  public static Executor provideDefault() {
    return Runnable::run;
  }
}
