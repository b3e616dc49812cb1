// Stand-in for AndroidX lifecycle: ViewModel.
package unnamed;

public abstract class ViewModel {
    public void onCleared() {
    }
}
