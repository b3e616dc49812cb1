/*
 * Singleton predicate that accepts an AudioDeviceInfo only when its type is TYPE_DOCK;
 * AudioDeviceCallbackHandler uses it to decide whether a batch of added devices includes a dock.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import java.util.function.Predicate;

  public final class AudioDeviceFilter implements Predicate {

    public static final AudioDeviceFilter INSTANCE =
      new AudioDeviceFilter();

    @Override
    public final boolean test(Object o) {
      // The cast throws ClassCastException for any argument that is not an AudioDeviceInfo.
      AudioDeviceInfo input = (AudioDeviceInfo) o;
      int flag = AudioDeviceCallbackHandler.FLAG_NONE;
      return input.getType() == AudioDeviceInfo.TYPE_DOCK;
    }

    private AudioDeviceFilter() {
    }

    public final Predicate and(Predicate predicate) {
      return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
      return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
      return Predicate.super.or(predicate);
    }
  }
