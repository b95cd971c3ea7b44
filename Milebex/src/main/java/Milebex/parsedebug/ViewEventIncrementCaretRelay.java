package Milebex.parsedebug;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Forwards caret moves in the event increment field to the dialog.
 */
final class ViewEventIncrementCaretRelay implements CaretListener {
    private ViewEventDialog dialog;

    ViewEventIncrementCaretRelay(ViewEventDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void caretUpdate(CaretEvent e) {
        ViewEventDialog.eventIncrementFieldCaretUpdate(dialog, e);
    }
}
