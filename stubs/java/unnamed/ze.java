// Stand-in for AndroidX lifecycle: ViewModelProvider.Factory (create is a).
package unnamed;

public interface ze {
    BaseViewModel a(Class modelClass, pu extras);
}
