package Milebex;

import RalreVan.OMessenger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Ticks of the readout dialog's progress timer: copies the readout's progress to the bar and,
 * once the readout is done or has failed, stops the timer, closes the dialog, unblocks the frame
 * and shows the readout's last status (what was read, or its error) on the frame's status line.
 */
final class ProgressTimerListener implements ActionListener {
    private final ReadoutWorker worker;

    ProgressTimerListener(ReadoutWorker worker) {
        this.worker = worker;
    }

    public void actionPerformed(ActionEvent evt) {
        ReadoutDialog dialog = worker.dialog;
        OMessenger messenger = dialog.getOMessenger();
        dialog.progressBar.setValue(messenger.getProgress());

        String error = messenger.getError();
        dialog.m_bReadoutError = error != null;
        dialog.m_TaskComplete = messenger.isDone();
        if (!dialog.m_bReadoutError && !dialog.m_TaskComplete && !dialog.m_bCanceled) {
            return;
        }
        dialog.m_bContinueTimer = false;
        dialog.progressTimer.stop();
        // A canceled readout has already closed the dialog and unblocked the frame.
        if (dialog.m_bCanceled) {
            return;
        }
        dialog.thisWindowClosing();
        dialog.parentFrame.setAllBlocked(false);
        dialog.parentFrame.setStatus(dialog.m_bReadoutError ? error : messenger.getStatus());
        if (dialog.m_bReadoutError) {
            dialog.system.writeLoggingMessage("Readout failed: " + error);
            JOptionPane.showMessageDialog(dialog.parentFrame, error,
                    ReadoutDialog.readoutBundle.getString("readout.logger"), JOptionPane.ERROR_MESSAGE);
        }
    }
}
