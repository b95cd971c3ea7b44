/*
 * Hands the readout dialog's window-closing event, unchanged, to its thisWindowClosing; other
 * window events keep WindowAdapter's empty handlers.
 */
package Milebex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the readout dialog's window cancels the readout.
 */
final class ReadoutWindowListener extends WindowAdapter {
    private final ReadoutDialog dialog;

    ReadoutWindowListener(ReadoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent evt) {
        dialog.thisWindowClosing(evt);
    }
}
