package unnamed;

import android.app.Application;

import com.google.android.apps.nest.dockmanager.app.DockManagerApplication;

/**
 * Builds the object graph lazily through componentHolder and wires the application's fields in
 * onCreate.
 */
public class ComponentApplication extends Application implements cfm {
  private final cfc componentHolder = new cfc(new ApplicationComponentSupplier(this));
  
  private boolean injected = false;
  
  @Override
  public final Object a() {
    return this.componentHolder.a();
  }
  
  @Override
  public void onCreate() {
    // The flag keeps the fields from being assigned twice if onCreate runs again.
    if (!this.injected) {
      this.injected = true;
      // This cast fails with ClassCastException unless the instance is a DockManagerApplication.
      DockManagerApplication application = (DockManagerApplication)this;
      DockManagerComponent component = (DockManagerComponent)a();
      byr logRewindHandle = (byr)component.logRewindHandleProvider.b();
      brz[] backendParts = new brz[2];
      bsh androidLogBackend = new bsh();
      androidLogBackend = new bsh(androidLogBackend.tagPrefix, true, androidLogBackend.maxTagLength, androidLogBackend.minLevel);
      backendParts[0] = androidLogBackend;
      backendParts[1] = logRewindHandle;
      // The logger backend combines a bsh copy with its second field set to true and the
      // log rewind handle, in that order.
      application.loggerBackend = new byr(backendParts, 0);
      application.volumeReceiver = (VolumeReceiver)component.volumeReceiverProvider.b();
    } 
    super.onCreate();
  }
  
  public ComponentApplication() {}
}
