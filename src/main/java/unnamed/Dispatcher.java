/*
 * Routes message types to registered clients through one map from message type to client. All map
 * changes go through the synchronized registerClient and unregisterClient; subscribe,
 * registerHandler and removeStream only delegate to them. One client may own several types, but
 * each type has at most one client.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class Dispatcher {
  public static final GoogleLogger TAG = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/Dispatcher");
  public static final GoogleLogger logger = TAG;
  public final Map clients = new HashMap();
  public final Timeout dockCommunication;
  public final StandardResponseClassifier primaryClassifier;
  public final Set classifiers;

  /**
   * Collection.remove drops only one matching value per call, hence the loop until it returns
   * false; a client with no entries returns at once.
   */
  public final synchronized void unregisterClient(MessageClient client) {
    // Removes every message type mapped to this client.
    while (this.clients.values().remove(client)) {
    }
  }

  public final synchronized void registerClient(MessageClient client, ResponseTypeResult message) {
    // A second registration for the same type logs a warning, then replaces the earlier client in
    // the map for that type.
    if (this.clients.containsKey(message.messageType)) {
      TAG.atWarning()
          .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/Dispatcher", "registerClient", 31,
              "Dispatcher.java").log("A client already exists for message type: %s, overriding.", message.messageType);
    }
    this.clients.put(message.messageType, client);
  }

  public final void subscribe(MessageClient client, ResponseTypeResult message) {
    registerClient(client, message);
  }

  public final void registerHandler(MessageClient client, ResponseTypeResult message) {
    registerClient(client, message);
  }

  public final void removeStream(MessageClient client) {
    unregisterClient(client);
  }

  public Dispatcher(Timeout dockCommunication, Set classifiers) {
    this.primaryClassifier = new StandardResponseClassifier();
    this.dockCommunication = dockCommunication;
    this.classifiers = classifiers;
  }

  /** Hooks that the event-delivery kind of SwitchRunnable2 (built by no caller) runs after each delivery. */
  final void flush() {
  }

  final void complete() {
  }
}
