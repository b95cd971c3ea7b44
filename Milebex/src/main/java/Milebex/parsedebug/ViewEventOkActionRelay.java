/*
 * Passes its dialog, with the button's event, to ViewEventDialog's static okButtonActionPerformed,
 * because that static handler is told by argument which dialog to act on.
 */
package Milebex.parsedebug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK button presses to okButtonActionPerformed for the dialog.
 */
final class ViewEventOkActionRelay implements ActionListener {
    private ViewEventDialog dialog;

    ViewEventOkActionRelay(ViewEventDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ViewEventDialog.okButtonActionPerformed(dialog, e);
    }
}
