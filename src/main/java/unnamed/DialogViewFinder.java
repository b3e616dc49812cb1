package unnamed;

import android.app.Dialog;
import android.view.View;

final class DialogViewFinder extends FragmentContainer {

    final DialogFragment host;
    final FragmentContainer parentFinder;

    public DialogViewFinder(DialogFragment dialogHost, FragmentContainer parentFinder) {
        this.host = dialogHost;
        this.parentFinder = parentFinder;
    }

    @Override
    public final boolean onHasView() {
        // True when the host shows a dialog even if that dialog is still null, so onFindViewById may
        // then return null.
        return (this.parentFinder.onHasView() || this.host.showsDialog);
    }

    @Override
    public final View onFindViewById(int id) {
        // The parent finder wins; the dialog is searched only when the parent has no view.
        if (this.parentFinder.onHasView()) {
            return this.parentFinder.onFindViewById(id);
        }
        Dialog dialog = this.host.dialog;
        if (dialog != null) {
            return dialog.findViewById(id);
        }
        return null;
    }
}
