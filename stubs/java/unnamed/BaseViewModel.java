// Stand-in for AndroidX lifecycle: ViewModel.
package unnamed;

public abstract class BaseViewModel {
    public void onCleared() {
    }
}
