package Milebex;

import Milebex.webapp.EmbedJetty;
import Milebex.webapp.EmbedJetty.Webapp;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the RX3000 manager window ends the device session, disposes the dialog and stops the
 * RX3000 webapp.
 */
final class Rx3000WindowListener extends WindowAdapter {
    private final Rx3000ManagerDialog dialog;

    Rx3000WindowListener(Rx3000ManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent evt) {
        dialog.close();
        dialog.dispose();
        EmbedJetty.getInstance().stopWebapp(Webapp.RX3000);
    }
}
