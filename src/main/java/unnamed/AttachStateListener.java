/*
 * When a fragment's view is attached to a window, brings that fragment's state manager to its
 * expected state first. It then runs the special effects for the view's parent container under the
 * host's manager. Detaching does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

final class AttachStateListener implements View.OnAttachStateChangeListener {
  final FragmentLayoutInflaterFactory listenerHost;
  final FragmentStateManager host;

  @Override
  public final void onViewAttachedToWindow(View v) {
    FragmentStateManager host = this.host;
    final Fragment fragment = host.fragment;
    host.moveToExpectedState();
    SpecialEffectsController effects = SpecialEffectsController.of((ViewGroup) fragment.view.getParent(), listenerHost.manager);
    effects.execute();
  }

  public AttachStateListener(FragmentLayoutInflaterFactory listenerHost, FragmentStateManager host) {
    this.listenerHost = listenerHost;
    this.host = host;
  }

  @Override
  public final void onViewDetachedFromWindow(View v) {
  }
}
