// Stand-in for Play services: the tasks OnComplete listener holder.
package unnamed;

public class LockedDispatcher {
    public final Object lock = new Object();
    public Listener listener;

    public interface Listener {
        void onComplete(Task task);
    }
}
