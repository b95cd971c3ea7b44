package Milebex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks on the readout dialog's Cancel button to the dialog.
 */
final class CancelButtonMouseListener extends MouseAdapter {
    private final ReadoutDialog dialog;

    CancelButtonMouseListener(ReadoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        dialog.jButtonCancelMouseClicked(evt);
    }
}
