// Stand-in for AndroidX lifecycle: Observer.
package unnamed;

public interface Observer {
    void onChanged(Object value);
}
