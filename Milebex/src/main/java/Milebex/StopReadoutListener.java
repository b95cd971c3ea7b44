package Milebex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Stop readout button to the remote connection dialog.
 */
final class StopReadoutListener implements ActionListener {
    private final RemoteConnectionDialog dialog;

    StopReadoutListener(RemoteConnectionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent evt) {
        dialog.jButtonStopReadoutActionPerformed(evt);
    }
}
