// Stand-in for AndroidX core: CancellationSignal.OnCancelListener.
package unnamed;

public interface Notifiable {
    void onStarted();
}
