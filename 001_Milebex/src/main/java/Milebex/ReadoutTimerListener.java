package Milebex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

/**
 * Shows the seconds elapsed since the remote readout started in the dialog's status label.
 */
final class ReadoutTimerListener implements ActionListener {
    private final RemoteConnectionDialog dialog;

    ReadoutTimerListener(RemoteConnectionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent evt) {
        long seconds = (Calendar.getInstance().getTimeInMillis() - dialog.startTime) / 1000;
        dialog.statusLabel.setText(seconds + " s");
    }
}
