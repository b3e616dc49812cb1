/*
 * Forwards audio device hot-plug events to a VolumeReceiver, calling its dock-connected or
 * dock-disconnected hook when a batch contains a dock output.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class DockDeviceCallback extends AudioDeviceCallback {
	final VolumeReceiver receiver;

	public DockDeviceCallback(VolumeReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onAudioDevicesAdded(AudioDeviceInfo[] devices) {
		for(AudioDeviceInfo device : devices) {
			if(device.getType() != AudioDeviceInfo.TYPE_DOCK) continue;
			this.receiver.onDockConnected();
			// Return after the first dock match, so a batch holding several docks still triggers
			// one call.
			return;
		}
	}

	@Override
	public void onAudioDevicesRemoved(AudioDeviceInfo[] devices) {
		for(AudioDeviceInfo device : devices) {
			if(device.getType() != AudioDeviceInfo.TYPE_DOCK) continue;
			this.receiver.onDockDisconnected();
			return;
		}
	}
}
