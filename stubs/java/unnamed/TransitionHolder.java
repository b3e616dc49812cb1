// Stand-in for AndroidX fragment: an animation info whose listener is told when a transition ends.
package unnamed;

public class TransitionHolder {
    public Listener listener;

    public interface Listener {
        void complete();
    }
}
