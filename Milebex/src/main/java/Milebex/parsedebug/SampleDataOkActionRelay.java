package Milebex.parsedebug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK button presses to okButtonActionPerformed for the dialog given at construction.
 */
final class SampleDataOkActionRelay implements ActionListener {
    private SampleDataDialog dialog;

    SampleDataOkActionRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        SampleDataDialog.okButtonActionPerformed(dialog, e);
    }
}
