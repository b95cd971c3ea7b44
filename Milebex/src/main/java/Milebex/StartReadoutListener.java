package Milebex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Start readout button to the remote connection dialog.
 */
final class StartReadoutListener implements ActionListener {
    private final RemoteConnectionDialog dialog;

    StartReadoutListener(RemoteConnectionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent evt) {
        dialog.jButtonReadoutActionPerformed(evt);
    }
}
