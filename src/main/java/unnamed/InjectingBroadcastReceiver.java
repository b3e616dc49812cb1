/*
 * Broadcast receiver base that injects itself from the application's generated component on its
 * first onReceive. Double-checked locking makes concurrent broadcasts inject only once.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.nest.dockmanager.app.StartReceiver;

public class InjectingBroadcastReceiver extends BroadcastReceiver {
  /**
   * volatile lets the first, unlocked check see a true that another thread wrote under the lock.
   */
  private volatile boolean injected = false;
  
  private final Object lock = new Object();
  
  public final void injectIfNeeded(Context context) {
    if (!this.injected) {
      synchronized (this.lock) {
        if (!this.injected) {
          Application application = bzq.getApplication(context.getApplicationContext());
          boolean hasComponent = application instanceof GeneratedComponentManager;
          Object[] formatArgs = new Object[1];
          formatArgs[0] = application.getClass();
          // An application without a generated component fails at once, with the application's
          // class named in the message.
          if (!hasComponent) {
            throw new IllegalArgumentException(String.format("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s", formatArgs));
          }
          ((StartReceiverInjector)((GeneratedComponentManager)application).generatedComponent()).inject((StartReceiver)this);
          // The flag is set only after inject returns, so if inject throws, the flag stays false
          // and the next broadcast tries again.
          this.injected = true;
        } 
      } 
    } 
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    injectIfNeeded(context);
  }
}
