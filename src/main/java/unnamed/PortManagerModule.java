/*
 * Holds only the logger that UsbPortProvider writes its warnings to.
 */
package unnamed;

final class PortManagerModule {
    public static final GoogleLogger LOGGER = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/PortManagerModule");
}
