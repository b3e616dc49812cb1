/*
 * Lets InjectingBroadcastReceiver inject a StartReceiver without knowing the component's concrete
 * type; DockManagerComponent implements it.
 */
package unnamed;

import com.google.android.apps.nest.dockmanager.app.StartReceiver;

public interface StartReceiverInjector {
  void inject(StartReceiver receiver);
}
