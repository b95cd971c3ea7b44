package Milebex.parsedebug;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Forwards caret moves in the stop date field to the dialog's handler.
 */
final class SampleDataFirstCaretRelay implements CaretListener {
    private SampleDataDialog dialog;

    SampleDataFirstCaretRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void caretUpdate(CaretEvent e) {
        SampleDataDialog.stopDateFieldCaretUpdate(dialog, e);
    }
}
