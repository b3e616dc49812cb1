/*
 * Callbacks that MessageStream makes to its listener, with the stream's state as the int argument.
 * onResponse comes for each response while a listener is set, and onStreamClosed comes when the
 * stream ends, either from newResponse or from abandon with 5.
 */
package unnamed;

interface StreamListener {
    void onStreamClosed(MessageStream stream, int code);

    void onResponse(MessageStream stream, DockResponse dockResponse, int code);
}
