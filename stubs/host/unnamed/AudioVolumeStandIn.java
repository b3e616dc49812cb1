// Stand-in for the platform's audio service behind AudioDeviceVolumeManager: records each device volume the app sets (device type, stream, index).
package unnamed;

import android.media.AudioDeviceAttributes;
import android.media.AudioDeviceVolumeManager;
import android.media.VolumeInfo;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AudioDeviceVolumeManager.class)
public class AudioVolumeStandIn {
  /** Each call as "deviceType/stream=index", in order. */
  public static final List<String> calls = new ArrayList<>();

  @Implementation
  protected void setDeviceVolume(VolumeInfo volume, AudioDeviceAttributes device) {
    calls.add(device.getType() + "/" + volume.getStreamType() + "=" + volume.getVolumeIndex());
  }

  public static void reset() {
    calls.clear();
  }
}
