package Milebex.parsedebug;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Forwards caret moves in the parsed data text area to the dialog's handler.
 */
final class SampleDataThirdCaretRelay implements CaretListener {
    private SampleDataDialog dialog;

    SampleDataThirdCaretRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void caretUpdate(CaretEvent e) {
        dialog.parsedDataTextArea_caretUpdate(e);
    }
}
