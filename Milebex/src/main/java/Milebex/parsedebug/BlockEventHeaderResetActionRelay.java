/*
 * Passes each action event, unchanged, to resetButton_actionPerformed on the
 * BlockEventHeaderDialog given at construction.
 */
package Milebex.parsedebug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BlockEventHeaderResetActionRelay implements ActionListener {
    private BlockEventHeaderDialog dialog;

    BlockEventHeaderResetActionRelay(BlockEventHeaderDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.resetButton_actionPerformed(e);
    }
}
