package Milebex.parsedebug;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Forwards caret moves in the stop sample number field to the dialog's handler.
 */
final class SampleDataStopAtSampleCaretRelay implements CaretListener {

    private SampleDataDialog dialog;

    SampleDataStopAtSampleCaretRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void caretUpdate(CaretEvent e) {
        SampleDataDialog.stopAtSampleFieldCaretUpdate(dialog, e);
    }
}
