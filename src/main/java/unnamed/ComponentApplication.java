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
      DockManagerApplication DockManagerApplication = (DockManagerApplication)this;
      DockManagerComponent DockManagerComponent = (DockManagerComponent)a();
      byr byr = (byr)DockManagerComponent.logRewindHandleProvider.b();
      brz[] arrayOfBrz = new brz[2];
      bsh firstInit = new bsh();
      firstInit = new bsh(firstInit.a, true, firstInit.c, firstInit.d);
      arrayOfBrz[0] = firstInit;
      arrayOfBrz[1] = byr;
      // The logger backend combines a bsh copy with its second field set to true and the
      // settingsStore byr, in that order.
      DockManagerApplication.loggerBackend = new byr(arrayOfBrz, 0);
      DockManagerApplication.volumeReceiver = (VolumeReceiver)DockManagerComponent.volumeReceiverProvider.b();
    } 
    super.onCreate();
  }
  
  public ComponentApplication() {}
}
