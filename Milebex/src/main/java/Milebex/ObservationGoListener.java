/*
 * Passes each Go button press, unchanged and without checks, to the one dialog given at
 * construction.
 */
package Milebex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Go button starts the text file extraction.
 */
final class ObservationGoListener implements ActionListener {
    /**
     * Fixed for the listener's lifetime; never reassigned.
     */
    private final ObservationServiceDialog dialog;

    ObservationGoListener(ObservationServiceDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent evt) {
        dialog.extractFileWorker();
    }
}
