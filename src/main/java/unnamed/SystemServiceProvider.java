/*
 * Factory that turns the wrapped provider's result into a service chosen by type. The choices are
 * the UsbManager system service, a DeviceCache, a log backend and its forwarding wrapper, a
 * DockSettingsManager, or a scheduling executor. Each case casts the source or its result to the
 * type it needs, so pairing a type with the wrong provider throws ClassCastException on get.
 */
package unnamed;

import android.hardware.usb.UsbManager;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.inject.Provider;

public final class SystemServiceProvider implements Factory {
  private final int type;
  private final Provider source;

  @Override
  public final Object get() {
    switch (type) {
      case 0: {
        UsbManager usbManager = ((ApplicationContextModule_ProvideContextFactory) source).get().getSystemService(UsbManager.class);
        usbManager.getClass();
        return usbManager;
      }
      case 1: return new DeviceCache((UsbManager) source.get());
      case 2: {
        ListeningScheduledExecutorService backendExecutor = (ListeningScheduledExecutorService) source.get();
        Integer.valueOf(40).intValue();
        return new LogRewindLoggerBackend(backendExecutor);
      }
      case 3: return new ForwardingBackend((LogRewindLoggerBackend) source.get(), 1);
      case 4: return new DockSettingsManager(((ApplicationContextModule_ProvideContextFactory) source).get());
      case 5: {
        ExecutorDecorator decorator = ((DecoratorProvider) source).get();
        // Removing cancelled tasks from the queue right away keeps cancelled delayed work from
        // piling up until its delay ends.
        ScheduledThreadPoolExecutor scheduler = new SchedulerExecutor(ThreadFactories.named("Scheduler", ThreadSettings.DEFAULT));
        scheduler.setRemoveOnCancelPolicy(true);
        // Each get builds a new thread pool, and the decorator wraps its listening view.
        ListeningScheduledExecutorService taskExecutor = decorator.wrap(ListeningDecorator.decorate(scheduler));
        taskExecutor.getClass();
        return taskExecutor;
      }
      default: {
        Executor executor = (Executor) source.get();
        return new ExecutorDecorator((char[]) null, (char[]) null);
      }
    }
  }

  public SystemServiceProvider(Provider source, int type) {
    this.type = type;
    this.source = source;
  }
}
