// Stand-in for AndroidX lifecycle: MutableLiveData as seen under its short name (LiveValue implements it).
package unnamed;

public interface yj {
    /** postValue: safe from any thread. */
    void postValue(Object value);

    /** observe. */
    void observe(LifecycleOwner owner, yk observer);
}
