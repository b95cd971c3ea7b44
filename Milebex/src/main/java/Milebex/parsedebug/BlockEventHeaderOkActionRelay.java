/*
 * Passes each action event, unchanged, to okButton_actionPerformed on the BlockEventHeaderDialog
 * given at construction.
 */
package Milebex.parsedebug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BlockEventHeaderOkActionRelay implements ActionListener {
    private BlockEventHeaderDialog dialog;

    BlockEventHeaderOkActionRelay(BlockEventHeaderDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.okButton_actionPerformed(e);
    }
}
