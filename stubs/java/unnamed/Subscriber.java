// Stand-in for an event-bus subscriber: receives one delivered message under its own lock.
package unnamed;

public interface Subscriber {
    void onMessage(Message message);
}
