package Milebex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Close port button to the remote connection dialog.
 */
final class ClosePortListener implements ActionListener {
    private final RemoteConnectionDialog dialog;

    ClosePortListener(RemoteConnectionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent evt) {
        dialog.jButtonClosePortActionPerformed(evt);
    }
}
