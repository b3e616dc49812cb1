// Stand-in for AndroidX lifecycle: Observer (onChanged is a).
package unnamed;

public interface Observer {
    void onChanged(Object value);
}
