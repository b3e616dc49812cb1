/*
 * Callback that takes one MessageStream; Dispatcher maps message types to such clients.
 */
package unnamed;

interface MessageClient {
  void onMessage(MessageStream message);
}
