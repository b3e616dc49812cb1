/*
 * Sets a stream's volume index on the tablet's own output or on the dock.
 */
package unnamed;

public interface VolumeController {
    void setTabletVolume(int streamType, int volumeIndex);
    void setDockVolume(int streamType, int volumeIndex);
}
