package Milebex.parsedebug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Cancel button presses to cancelButtonActionPerformed for the dialog given at
 * construction.
 */
final class SampleDataCancelActionRelay implements ActionListener {
    private SampleDataDialog dialog;

    SampleDataCancelActionRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        SampleDataDialog.cancelButtonActionPerformed(dialog, e);
    }
}
