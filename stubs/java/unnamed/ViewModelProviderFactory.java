// Stand-in for AndroidX lifecycle: ViewModelProvider.Factory (create is a).
package unnamed;

public interface ViewModelProviderFactory {
    ViewModel create(Class modelClass, CreationExtras extras);
}
