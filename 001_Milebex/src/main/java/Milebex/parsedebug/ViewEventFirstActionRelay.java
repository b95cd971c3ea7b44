package Milebex.parsedebug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action button presses to actionButton_actionPerformed on the dialog.
 */
final class ViewEventFirstActionRelay implements ActionListener {
    private ViewEventDialog dialog;

    ViewEventFirstActionRelay(ViewEventDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.actionButton_actionPerformed(e);
    }
}
