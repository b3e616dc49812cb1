/*
 * Chooses its product by kind on each get. Kind 1 builds a new PortManager from a context, an
 * optional value, the NotificationManager and the time source; every other kind wraps the first
 * provider's executor with the third provider's decorator.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.util.Optional;

import javax.inject.Provider;

/** Generated switching factory: kinds 0 and 2 give a decorated executor, kind 1 the PortManager. */
public final class CompositeFactory implements Factory {
  private final Provider first;
  private final Provider second;
  private final Provider third;
  private final int kind;

  public CompositeFactory(Provider first, Provider second, Provider third, int kind) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.kind = kind;
  }

  /**
   * The trailing array is ignored; this only forwards to the four-argument constructor.
   */
  public CompositeFactory(Provider first, Provider second, Provider third, int kind, byte[] marker) {
    this(first, second, third, kind);
  }

  @Override
  public Object get() {
    if (kind == 1) {
      return new PortManager(((ApplicationContextModule_ProvideContextFactory) first).get(), (Optional) second.get(), (NotificationManager) third.get(), SwitchProvider.timeSource());
    }
    ListeningScheduledExecutorService executor = (ListeningScheduledExecutorService) first.get();
    second.get();
    ListeningScheduledExecutorService decorated = ((DecoratorProvider) third).get().wrap(executor);
    // Throws NullPointerException here if the decorator returned null.
    decorated.getClass();
    return decorated;
  }
}
