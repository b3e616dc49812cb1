package unnamed;

import android.view.View;
import android.view.ViewGroup;

final class AttachStateListener implements View.OnAttachStateChangeListener {
  final ViewInflaterFactory listenerHost;
  final FragmentStateHolder host;

  @Override
  public final void onViewAttachedToWindow(View v) {
    FragmentStateHolder host = this.host;
    final Fragment fragment = host.fragment;
    // State is updated before the container effects run. The fragment view's parent must be a
    // ViewGroup, or the cast throws.
    host.updateState();
    ContainerEffects effects = ContainerEffects.of((ViewGroup) fragment.view.getParent(), listenerHost.manager);
    effects.execute();
  }

  public AttachStateListener(ViewInflaterFactory listenerHost, FragmentStateHolder host) {
    this.listenerHost = listenerHost;
    this.host = host;
  }

  @Override
  public final void onViewDetachedFromWindow(View v) {
  }
}
