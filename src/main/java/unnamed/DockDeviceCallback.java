package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class DockDeviceCallback extends AudioDeviceCallback {
	final VolumeReceiver receiver;

	public DockDeviceCallback(VolumeReceiver receiver) {
		this.receiver = receiver;
	}

	// Device type 13 is the dock.
	@Override
	public void onAudioDevicesAdded(AudioDeviceInfo[] devices) {
		for(AudioDeviceInfo device : devices) {
			if(device.getType() != 13) continue;
			this.receiver.onDockConnected();
			return;
		}
	}

	@Override
	public void onAudioDevicesRemoved(AudioDeviceInfo[] devices) {
		for(AudioDeviceInfo device : devices) {
			if(device.getType() != 13) continue;
			this.receiver.onDockDisconnected();
			return;
		}
	}
}
