// Stand-in for AndroidX lifecycle: Observer (onChanged is a).
package unnamed;

public interface yk {
    void onChanged(Object value);
}
