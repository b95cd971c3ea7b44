package Milebex.parsedebug;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Forwards caret moves in the stop date field to the dialog's handler.
 */
final class SampleDataStopDateCaretRelay implements CaretListener {
    private SampleDataDialog dialog;

    SampleDataStopDateCaretRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void caretUpdate(CaretEvent e) {
        SampleDataDialog.stopDateFieldCaretUpdate(dialog, e);
    }
}
