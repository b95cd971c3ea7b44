package Milebex.parsedebug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Cancel button presses to cancelButtonActionPerformed for the dialog given at
 * construction.
 */
final class ViewEventCancelActionRelay implements ActionListener {
    private ViewEventDialog dialog;

    ViewEventCancelActionRelay(ViewEventDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ViewEventDialog.cancelButtonActionPerformed(dialog, e);
    }

}
