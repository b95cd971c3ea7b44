package Milebex.parsedebug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards delete button presses to deleteButton_actionPerformed on the dialog given at
 * construction.
 */
final class SampleDataSecondActionRelay implements ActionListener {
    private SampleDataDialog dialog;

    SampleDataSecondActionRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.deleteButton_actionPerformed(e);
    }
}
