package Milebex;

import RalreVan.OMessenger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.Timer;

/**
 * Shows the seconds elapsed since the remote readout started in the dialog's status label, and
 * stops its timer once that readout is done, leaving the readout's last status shown.
 */
final class ReadoutTimerListener implements ActionListener {
    private final RemoteConnectionDialog dialog;
    // the readout this timer belongs to (the dialog makes a new messenger for each readout)
    private final OMessenger messenger;

    ReadoutTimerListener(RemoteConnectionDialog dialog) {
        this.dialog = dialog;
        this.messenger = dialog.messenger;
    }

    public void actionPerformed(ActionEvent evt) {
        if (messenger.isDone()) {
            ((Timer) evt.getSource()).stop();
            return;
        }
        long seconds = (Calendar.getInstance().getTimeInMillis() - dialog.startTime) / 1000;
        dialog.statusLabel.setText(seconds + " s");
    }
}
