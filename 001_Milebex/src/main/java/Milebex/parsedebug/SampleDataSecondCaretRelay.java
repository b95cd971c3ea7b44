package Milebex.parsedebug;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Forwards caret moves in the message text area to the dialog's handler.
 */
final class SampleDataSecondCaretRelay implements CaretListener {

    private SampleDataDialog dialog;

    SampleDataSecondCaretRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void caretUpdate(CaretEvent e) {
        dialog.messageTextArea_caretUpdate(e);
    }
}
