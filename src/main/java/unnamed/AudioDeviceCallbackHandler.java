/*
 * Reacts to newly attached audio devices. When any added device passes AudioDeviceFilter, it marks
 * the shared service as in the dock and stamps sessionEndTime with the current epoch milliseconds.
 * It then asks the service to refresh its dock connection.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import java.time.Instant;
import java.util.OptionalLong;

public final class AudioDeviceCallbackHandler
  extends AudioDeviceCallback {

    public static final int FLAG_NONE;
    final DockManagerAndroidService service;

    static {
      FLAG_NONE = 0;
    }

    public AudioDeviceCallbackHandler(DockManagerAndroidService service) {
      this.service = service;
    }

    @Override
    public final void onAudioDevicesAdded(final AudioDeviceInfo[] addedDevices) {
      // Streaming an empty array matches nothing, so a callback with no devices changes no state.
      if (java.util.Arrays.stream(addedDevices)
          .anyMatch(AudioDeviceFilter.INSTANCE)) {
        service.inHeDock = true;
        service.sessionEndTime =
            OptionalLong.of(Instant.now().toEpochMilli());
        DockManagerAndroidService.refreshDockConnection(service, false);
      }
    }
  }
