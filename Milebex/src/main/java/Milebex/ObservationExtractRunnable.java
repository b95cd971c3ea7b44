package Milebex;

import javax.swing.SwingUtilities;

/**
 * Body of the extraction thread. extractFile passes on checked exceptions undeclared, so every
 * Throwable is caught here and its message shown on the Swing event thread.
 */
final class ObservationExtractRunnable implements Runnable {
    private final ObservationServiceDialog dialog;

    ObservationExtractRunnable(ObservationServiceDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        try {
            dialog.extractFile();
        } catch (Throwable t) {
            final String message = t.getMessage() != null ? t.getMessage() : t.toString();
            SwingUtilities.invokeLater(() -> dialog.errorMessage(message));
        }
    }
}
