package Milebex.parsedebug;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Forwards caret moves in the stop event number field to the dialog.
 */
final class ViewEventNumberStopCaretRelay implements CaretListener {

    private ViewEventDialog dialog;

    ViewEventNumberStopCaretRelay(ViewEventDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void caretUpdate(CaretEvent e) {
        ViewEventDialog.eventNumberStopFieldCaretUpdate(dialog, e);
    }
}
