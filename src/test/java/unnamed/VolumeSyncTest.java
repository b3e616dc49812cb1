/*
 * Checks that volume changes are copied between the tablet and the dock through
 * AudioVolumeStandIn, which records each device volume the app sets as "deviceType/stream=index".
 * Volumes go tablet to dock at 0.8x while the tablet plays. They go dock to tablet at 1.25x when a
 * dock output device is present or when the first dock broadcast says docked. Broadcasts are
 * delivered by draining the main looper, and assertions read the recorded calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowLog;

/** Volume sync tablet and dock: VolumeReceiver, registered by the Application on the system user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioVolumeStandIn.class)
public final class VolumeSyncTest {
  private static final String DOCK = "13/";
  private static final String TABLET = "2/";
  private final Application app = RuntimeEnvironment.getApplication();
  private final AudioManager audio = app.getSystemService(AudioManager.class);
  private final AudioDeviceInfo dockSpeaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_DOCK).build();

  @Before
  public void start() {
    ShadowLog.stream = System.out;
    // A starting music index of 10 gives the expected dock value 8 (10 × 0.8) and tablet value 13
    // (10 × 1.25 = 12.5, expected as 13).
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
  }

  @After
  public void stop() {
    AudioVolumeStandIn.reset();
    AndroidHost.resetProcess();
  }

  private void volumeChanged(int stream, int index) {
    app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
        .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", stream)
        .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", index));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void dockBroadcast(String action) {
    app.sendBroadcast(new Intent("com.google.android.apps.nest.dockmanager." + action));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String last() {
    // This throws if no call was recorded, so it is only used after a mapping is expected.
    return AudioVolumeStandIn.calls.get(AudioVolumeStandIn.calls.size() - 1);
  }

  @Test
  public void serviceStartsUndocked_tabletVolumeGoesToDock_andBackWhenDockPlays() throws Exception {
    // The service's UNDOCKED broadcast maps the tablet's volumes onto the dock (0.8x).
    new AndroidHost().await(() -> AudioVolumeStandIn.calls.contains(DOCK + "3=8"), 20_000);
    // 5 × 0.8 = 4 is expected on the dock's stream 3 (music).
    volumeChanged(AudioManager.STREAM_MUSIC, 5);
    assertEquals(DOCK + "3=4", last());

    // With a dock output device present, the same change now flows from the dock to the tablet: 10
    // becomes 13.
    shadowOf(audio).addOutputDevice(dockSpeaker, true);
    shadowOf(Looper.getMainLooper()).idle();
    volumeChanged(AudioManager.STREAM_MUSIC, 10);
    assertEquals(TABLET + "3=13", last());

    shadowOf(audio).removeOutputDevice(dockSpeaker, true);
    shadowOf(Looper.getMainLooper()).idle();
    volumeChanged(AudioManager.STREAM_MUSIC, 10);
    // Removing the dock device switches the direction back, and 10 maps to 8 again.
    assertEquals(DOCK + "3=8", last());
  }

  @Test
  public void inactiveUntilFirstDockBroadcast_laterOnesIgnored() {
    // Before any dock broadcast, a volume change records nothing.
    volumeChanged(AudioManager.STREAM_MUSIC, 10);
    assertTrue(AudioVolumeStandIn.calls.isEmpty());

    dockBroadcast("ACTION_DOCKED");
    // Streams 0, 2, 3 and 4 are mapped from the dock to the tablet (1.25x, capped at the stream's max).
    assertEquals(List.of(TABLET + "0", TABLET + "2", TABLET + "3", TABLET + "4"),
        AudioVolumeStandIn.calls.stream().map(c -> c.substring(0, c.indexOf('='))).toList());
    // The tablet's music index 10 comes out as 13.
    assertTrue(AudioVolumeStandIn.calls.contains(TABLET + "3=13"));
    dockBroadcast("ACTION_UNDOCKED");
    // Because the UNDOCKED broadcast is ignored, 14 still flows dock to tablet. 14 × 1.25 = 17.5
    // is expected to be capped at the stream's max.
    volumeChanged(AudioManager.STREAM_MUSIC, 14);
    assertEquals(TABLET + "3=" + audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), last());

    int calls = AudioVolumeStandIn.calls.size();
    // Stream 1 (system) is not among the mapped streams 0, 2, 3 and 4. A STREAM_DEVICES_CHANGED
    // broadcast adds no call either.
    volumeChanged(AudioManager.STREAM_SYSTEM, 5);
    app.sendBroadcast(new Intent("android.media.STREAM_DEVICES_CHANGED_ACTION")
        .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC)
        .putExtra("android.media.EXTRA_VOLUME_STREAM_DEVICES", 2));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(calls, AudioVolumeStandIn.calls.size());
  }
}
