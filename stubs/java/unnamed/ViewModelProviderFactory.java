// Stand-in for AndroidX lifecycle: ViewModelProvider.Factory.
package unnamed;

public interface ViewModelProviderFactory {
    ViewModel create(Class modelClass, CreationExtras extras);
}
