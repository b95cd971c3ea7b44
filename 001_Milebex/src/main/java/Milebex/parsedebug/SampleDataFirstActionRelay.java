package Milebex.parsedebug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action button presses to actionButton_actionPerformed on the dialog given at
 * construction.
 */
final class SampleDataFirstActionRelay implements ActionListener {
    private SampleDataDialog dialog;

    SampleDataFirstActionRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.actionButton_actionPerformed(e);
    }
}
