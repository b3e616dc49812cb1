/*
 * Returns a new UsbRequest on every call; nothing is cached or shared.
 */
package unnamed;

import android.hardware.usb.UsbRequest;

final class UsbRequestFactory {
    static UsbRequest create() {
        return new UsbRequest();
    }
}
