package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import java.util.Optional;

/** Generated switching factory: kinds 0 and 2 give a decorated executor, kind 1 the PortManager. */
public final class CompositeFactory implements ControllerProvider {
  private final ContextProvider first;
  private final ContextProvider second;
  private final ContextProvider third;
  private final int kind;

  public CompositeFactory(ContextProvider first, ContextProvider second, ContextProvider third, int kind) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.kind = kind;
  }

  public CompositeFactory(ContextProvider first, ContextProvider second, ContextProvider third, int kind, byte[] marker) {
    this(first, second, third, kind);
  }

  @Override
  public Object get() {
    if (kind == 1) {
      return new PortManager(((ContextSupplier) first).get(), (Optional) second.get(), (NotificationManager) third.get(), SwitchProvider.timeSource());
    }
    TaskExecutor executor = (TaskExecutor) first.get();
    second.get();
    TaskExecutor decorated = ((DecoratorProvider) third).get().wrap(executor);
    decorated.getClass();
    return decorated;
  }
}
