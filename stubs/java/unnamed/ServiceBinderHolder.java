// Stand-in for the gRPC binder runtime: IBinderReceiver under another name (see BinderReceiver).
package unnamed;

public final class ServiceBinderHolder extends BinderReceiver {
}
