/*
 * Sends stream volume changes to one specific output, the dock or the built-in speaker, through
 * AudioDeviceVolumeManager. Each setter builds a VolumeInfo whose range is the stream's own
 * minimum and maximum from AudioManager and targets a fixed output device description. If the
 * platform refuses with SecurityException it logs a severe error and carries on, then logs the
 * request at info level, whether or not it took effect.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioDeviceVolumeManager;
import android.media.AudioManager;
import android.media.VolumeInfo;

import java.util.Objects;

// Implementation of VolumeController that sets stream volumes on the dock or on the tablet's speaker.
final class VolumeControllerImpl implements VolumeController {
    private static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/service/VolumeControllerImpl");
    // Device attributes for dock and tablet volume management.
    private static final AudioDeviceAttributes dockAttributes = new AudioDeviceAttributes(
        AudioDeviceAttributes.ROLE_OUTPUT, AudioDeviceInfo.TYPE_DOCK, ""
    );
    private static final AudioDeviceAttributes tabletAttributes = new AudioDeviceAttributes(
        AudioDeviceAttributes.ROLE_OUTPUT, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, ""
    );
    /**
     * Both services are fetched once in the constructor and reused by every call.
     */
    private final AudioManager audioManager;
    private final AudioDeviceVolumeManager volumeManager;

    public VolumeControllerImpl(Context context) {
        // requireNonNull makes construction fail with NullPointerException when either service is
        // unavailable, rather than on the first volume call.
        Object audioService = context.getSystemService("audio");
        Objects.requireNonNull(audioService);
        this.audioManager = (AudioManager) audioService;
        Object deviceVolumeService = context.getSystemService("audio_device_volume");
        Objects.requireNonNull(deviceVolumeService);
        this.volumeManager = (AudioDeviceVolumeManager) deviceVolumeService;
    }

    @Override
    public final void setDockVolume(final int streamType, final int volumeIndex) {
        // volumeIndex is passed through unchanged, with no clamping here; only the min and max
        // come from the stream's current range.
        VolumeInfo volumeInfo = new VolumeInfo.Builder(streamType)
                .setMinVolumeIndex(audioManager.getStreamMinVolume(streamType))
                .setMaxVolumeIndex(audioManager.getStreamMaxVolume(streamType))
                .setVolumeIndex(volumeIndex)
                .build();
        try {
            volumeManager.setDeviceVolume(volumeInfo, dockAttributes);
        } catch (SecurityException e) {
            // Only SecurityException is caught; it is logged with its cause and the method
            // continues, so callers get no signal that the volume was not set.
            ErrorLogger.logWithCause(logger.atSevere(), "Dock volume for this stream type cannot be set at this moment!",
                    "com/google/android/apps/nest/dockmanager/app/service/VolumeControllerImpl",
                    "setDockVolume",
                    '<',
                    "VolumeControllerImpl.java",
                    e);
        }
        // Runs after the attempt, including when it failed.
        LoggingApi infoLog = VolumeControllerImpl.logger.atInfo()
                .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/VolumeControllerImpl",
                        "setDockVolume", 63, "VolumeControllerImpl.java");
        infoLog.log("Setting the dock volume (stream type %d) : %d", streamType, volumeIndex);
    }

    @Override
    public final void setTabletVolume(final int streamType, final int volumeIndex) {
        // Same steps as setDockVolume, differing only in the target device and log text.
        VolumeInfo volumeInfo = new VolumeInfo.Builder(streamType)
                .setMinVolumeIndex(audioManager.getStreamMinVolume(streamType))
                .setMaxVolumeIndex(audioManager.getStreamMaxVolume(streamType))
                .setVolumeIndex(volumeIndex)
                .build();
        try {
            volumeManager.setDeviceVolume(volumeInfo, tabletAttributes);
        } catch (SecurityException e) {
            // The failure is logged and swallowed, as in setDockVolume.
            ErrorLogger.logWithCause(logger.atSevere(), "Tablet volume for this stream type cannot be set at this moment!",
                    "com/google/android/apps/nest/dockmanager/app/service/VolumeControllerImpl",
                    "setTabletVolume",
                    'N',
                    "VolumeControllerImpl.java",
                    e);
        }
        LoggingApi infoLog = VolumeControllerImpl.logger.atInfo()
                .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/VolumeControllerImpl",
                        "setTabletVolume", 81, "VolumeControllerImpl.java");
        infoLog.log("Setting the tablet volume (stream type %d) : %d", streamType, volumeIndex);
    }
}
