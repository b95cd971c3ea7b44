package Milebex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Cancel button marks the extraction canceled, so a late reply is dropped, and closes the
 * dialog.
 */
final class ObservationCancelListener implements ActionListener {
    private final ObservationServiceDialog dialog;

    ObservationCancelListener(ObservationServiceDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent evt) {
        dialog.cancelled = true;
        dialog.close();
    }
}
