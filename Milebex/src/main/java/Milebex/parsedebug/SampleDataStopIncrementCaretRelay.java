package Milebex.parsedebug;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Forwards caret moves in the sample increment field to the dialog's handler.
 */
final class SampleDataStopIncrementCaretRelay implements CaretListener {
    private SampleDataDialog dialog;

    SampleDataStopIncrementCaretRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void caretUpdate(CaretEvent e) {
        SampleDataDialog.stopIncrementFieldCaretUpdate(dialog, e);
    }
}
