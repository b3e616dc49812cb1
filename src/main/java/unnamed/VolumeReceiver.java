/*
 * Mirrors volume changes between the tablet and the dock. Each relevant stream has one mapping
 * state holding a primary and a secondary lookup table. While active, a volume-changed broadcast
 * for such a stream is translated through one table and sent through VolumeController: when
 * docked, through the secondary table to the tablet; otherwise through the primary table to the
 * dock. The first dock or undock action sets docked, pushes current volumes once and marks the
 * receiver active; before that, volume changes are ignored. DockDeviceCallback can also flip
 * docked through onDockConnected and onDockDisconnected.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class VolumeReceiver extends BroadcastReceiver {
    public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/service/VolumeReceiver");
    /**
     * Only these stream types get mapping state; volume events for other streams find no entry and
     * are dropped.
     */
    static final ImmutableSet relevantStreams = ImmutableSet.of(AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_RING,
            AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM);
    public final AudioManager audioManager;
    public final Context context;
    /**
     * False until the first dock or undock action. It gates mirroring, and once set, later dock or
     * undock actions do nothing here.
     */
    private boolean active;
    /**
     * Keyed by stream type; each StateHolder's primary and secondary arrays are filled by
     * initVolumeMappingTables.
     */
    private final ImmutableMap volumeCurves;
    private boolean docked;
    private final VolumeController volumeController;
    /**
     * Lets applyInitialVolumes build the tables lazily, only once.
     */
    private boolean tablesInitialized;

    public VolumeReceiver(Context context, VolumeController controller) {
        docked = false;
        tablesInitialized = false;
        active = false;
        this.context = context;
        volumeController = controller;
        Object service = context.getSystemService("audio");
        Objects.requireNonNull(service);
        audioManager = (AudioManager) service;
        ImmutableMap.Builder builder = ImmutableMap.builder();
        Iterator iter = relevantStreams.iterator();
        while (iter.hasNext()) {
            // initVolumeMappingTables later writes indices 0 to 25 of state.primary and
            // state.secondary as int arrays.
            builder.put(((Integer) iter.next()).intValue(), new StateHolder((byte[])null, (byte[])null));
        }
        volumeCurves = builder.build();
    }

    private void applyInitialVolumes() {
        // Lookups need filled tables, so they are built here on first use.
        if (!tablesInitialized) {
            initVolumeMappingTables();
        }
        Iterator iter = volumeCurves.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iter.next();
            int streamType = (Integer) mapEntry.getKey();
            // Takes the stream's current index and applies the same translation and direction that
            // onReceive uses for live changes.
            int volumeIndex = audioManager.getStreamVolume(streamType);
            StateHolder state = (StateHolder) mapEntry.getValue();
            if (docked) {
                int mappedIndex = state.lookupSecondary(volumeIndex);
                volumeController.setTabletVolume(streamType, mappedIndex);
            } else {
                int mappedIndex = state.lookupPrimary(volumeIndex);
                volumeController.setDockVolume(streamType, mappedIndex);
            }
            logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/VolumeReceiver", "mapInitVolumes", 122,
                            "VolumeReceiver.java")
                    .log("Initial volume for stream %d mapped!", streamType);
        }
    }

    public void initVolumeMappingTables() {
        Iterator iter = volumeCurves.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            int streamType = (Integer) entry.getKey();
            int minVolume = audioManager.getStreamMinVolume(streamType);
            int maxVolume = audioManager.getStreamMaxVolume(streamType);
            logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/VolumeReceiver", "initVolumeMappingTables",
                            102, "VolumeReceiver.java")
                    .log("Stream %d [min, max] : [%d, %d]", streamType, minVolume, maxVolume);
            StateHolder state = (StateHolder) entry.getValue();
            // Clamp bounds: the stream's minimum raised to at least 0 and its maximum capped at
            // 25, matching the 26-slot tables.
            int lower = Math.max(minVolume, 0);
            int upper = Math.min(maxVolume, 25);
            // Indices 0..25 scaled by 0.8 in one table and by 1.25 in the other, clamped to the stream's range.
            for (int i = 0; i < 26; i++) {
                int[] table = (int[]) state.primary;
                // Math.round rounds halves up, e.g. i=7 gives round(5.6)=6 and i=25 gives 20, each
                // then clamped to [lower, upper].
                table[i] = Math.round(i * 0.8F);
                table[i] = StateHolder.clamp(table[i], lower, upper);
            }
            for (int i = 0; i < 26; i++) {
                int[] table = (int[]) state.secondary;
                // e.g. i=2 gives round(2.5)=3, and i=25 gives round(31.25)=31, which the clamp
                // cuts to upper, at most 25.
                table[i] = Math.round(i * 1.25F);
                table[i] = StateHolder.clamp(table[i], lower, upper);
            }
        }
        // Set only after every stream's tables are filled.
        tablesInitialized = true;
    }

    public void onDockConnected() {
        LoggingApi logFuture = logger.atInfo()
                .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/VolumeReceiver", "onDockConnected", 67,
                        "VolumeReceiver.java");
        logFuture.log("Docked!");
        // Only records the state; nothing is pushed until the next volume change or
        // applyInitialVolumes.
        docked = true;
    }

    public void onDockDisconnected() {
        LoggingApi logFuture = logger.atInfo()
                .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/VolumeReceiver", "onDockDisconnected", 72,
                        "VolumeReceiver.java");
        logFuture.log("Undocked!");
        docked = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        logger.atInfo()
                .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/VolumeReceiver", "onReceive", 129,
                        "VolumeReceiver.java")
                .log("Got intent action: %s", action);
        int volumeIndex;
        if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
            // Missing extras default to 0, and stream type 0 is STREAM_VOICE_CALL, which has an
            // entry in the map.
            volumeIndex = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
            int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 0);
            logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/VolumeReceiver", "onReceive", 135,
                            "VolumeReceiver.java")
                    .log("Volume update received (stream type %d) : %d", streamType, volumeIndex);
            // Until a dock or undock action makes the receiver active, changes are only logged.
            if (!active) {
                logger.atInfo()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/VolumeReceiver",
                                "updateCompanionDeviceVolume", 82, "VolumeReceiver.java")
                        .log("Not updating the non-active device volume!");
                return;
            }
            // Null for streams outside relevantStreams, which then leave the method with no
            // action.
            StateHolder state = (StateHolder) volumeCurves.get(streamType);
            if (state != null) {
                if (docked) {
                    int mappedIndex = state.lookupSecondary(volumeIndex);
                    volumeController.setTabletVolume(streamType, mappedIndex);
                    return;
                } else {
                    int mappedIndex = state.lookupPrimary(volumeIndex);
                    volumeController.setDockVolume(streamType, mappedIndex);
                    return;
                }
            }
        } else if ("android.media.STREAM_DEVICES_CHANGED_ACTION".equals(action)) {
            int devices = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_DEVICES", 0);
            int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 0);
            // This branch only logs which output the stream moved to and changes no state; other
            // device values are ignored.
            if (devices == 2) {
                logger.atInfo()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/VolumeReceiver", "onReceive", 143,
                                "VolumeReceiver.java")
                        .log("Switching to Builtin Speaker (stream type %d, volume %d)", streamType,
                                audioManager.getStreamVolume(streamType));
            } else if (devices == 4096) {
                logger.atInfo()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/VolumeReceiver", "onReceive", 147,
                                "VolumeReceiver.java")
                        .log("Switching to Korlan (stream type %d, volume %d)", streamType,
                                audioManager.getStreamVolume(streamType));
            }
        } else if ("com.google.android.apps.nest.dockmanager.ACTION_DOCKED".equals(action)) {
            // Order matters: docked is set before applyInitialVolumes so the initial push goes in
            // the right direction, and active is set last.
            if (!active) {
                onDockConnected();
                applyInitialVolumes();
                active = true;
                return;
            }
        } else if ("com.google.android.apps.nest.dockmanager.ACTION_UNDOCKED".equals(action)) {
            if (!active) {
                // Same as the dock case with docked cleared, so initial volumes go through the
                // primary table to the dock.
                onDockDisconnected();
                applyInitialVolumes();
                active = true;
                return;
            }
        } else {
            // Any other action is only logged as a warning.
            LoggingApi logFuture = logger.atWarning()
                    .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/VolumeReceiver", "onReceive", 171,
                            "VolumeReceiver.java");
            logFuture.log("Unrecognized intent!");
            return;
        }
    }
}
