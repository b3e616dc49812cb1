/*
 * Application base that, on the first onCreate, takes objects from the generated
 * DockManagerComponent and stores them on the DockManagerApplication subclass. It sets a two-part
 * logger backend and the volume receiver there before Application.onCreate runs.
 */
package unnamed;

import android.app.Application;

import com.google.android.apps.nest.dockmanager.app.DockManagerApplication;

public class ComponentApplication extends Application implements GeneratedComponentManager {
  /**
   * Created with the instance, so generatedComponent() can be called before onCreate.
   */
  private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ApplicationComponentSupplier(this));
  
  private boolean injected = false;
  
  @Override
  public final Object generatedComponent() {
    return this.componentHolder.generatedComponent();
  }
  
  @Override
  public void onCreate() {
    // The injected flag makes any later onCreate call skip setup and go straight to super.
    if (!this.injected) {
      this.injected = true;
      // The cast requires the running Application to be a DockManagerApplication; otherwise
      // onCreate throws ClassCastException.
      DockManagerApplication application = (DockManagerApplication)this;
      DockManagerComponent component = (DockManagerComponent)generatedComponent();
      ForwardingBackend logRewindHandle = (ForwardingBackend)component.logRewindHandleProvider.get();
      BackendPart[] backendParts = new BackendPart[2];
      AndroidLogPart androidLogBackend = new AndroidLogPart();
      androidLogBackend = new AndroidLogPart(androidLogBackend.tagPrefix, true, androidLogBackend.maxTagLength, androidLogBackend.minLevel);
      backendParts[0] = androidLogBackend;
      backendParts[1] = logRewindHandle;
      // The logger backend combines a AndroidLogPart copy with its second field set to true and the
      // log rewind handle, in that order.
      application.loggerBackend = new ForwardingBackend(backendParts, 0);
      application.volumeReceiver = (VolumeReceiver)component.volumeReceiverProvider.get();
    } 
    super.onCreate();
  }
  
  public ComponentApplication() {}
}
