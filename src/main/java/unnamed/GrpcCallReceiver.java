/*
 * Handles gRPC-call broadcasts by pulling a GrpcProxyParam parcelable out of the intent and
 * handing it to the service's dockController. The controller either runs it at once or queues it,
 * depending on what ContextChecks.isSupported reports for the receiving context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

  public final class GrpcCallReceiver extends BroadcastReceiver {

    final DockManagerAndroidService service;

    public GrpcCallReceiver(DockManagerAndroidService service) {
      this.service = service;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
      DockManagerAndroidService.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService$4", "onReceive", 255, "DockManagerAndroidService.java").log("ACTION_GRPC_CALL received");
        // getParcelableExtra returns null when the extra is absent, and that null is passed on to
        // the controller unchanged.
        final GrpcProxyParam grpcParam = (GrpcProxyParam) intent
            .getParcelableExtra("EXTRA_GRPC_PROXY_PARAM");

        // On the system user it is another user's request; elsewhere the reply to this user's proxy.
        if (ContextChecks.isSupported(ctx)) {
          service.dockController.runCall(grpcParam);
          return;
        }
        service.dockController.queueCall(grpcParam);
    }
  }
