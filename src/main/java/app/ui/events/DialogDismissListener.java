/*
 * Stores a single dialog when built, then closes that same dialog on each click regardless of
 * which view fired it.
 */
package app.ui.events;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses a dialog on click.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
