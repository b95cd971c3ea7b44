package Milebex.parsedebug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK button presses to okButtonActionPerformed for the dialog.
 */
final class ViewEventFirstActionRelay implements ActionListener {
    private ViewEventDialog dialog;

    ViewEventFirstActionRelay(ViewEventDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ViewEventDialog.okButtonActionPerformed(dialog, e);
    }
}
