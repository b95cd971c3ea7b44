package Milebex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Open port button to the remote connection dialog.
 */
final class OpenPortListener implements ActionListener {
    private final RemoteConnectionDialog dialog;

    OpenPortListener(RemoteConnectionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent evt) {
        dialog.jButtonOpenPortActionPerformed(evt);
    }
}
