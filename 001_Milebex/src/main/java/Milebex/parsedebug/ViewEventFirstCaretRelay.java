package Milebex.parsedebug;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Forwards caret moves in the date spinner's text field to the dialog.
 */
final class ViewEventFirstCaretRelay implements CaretListener {
    private ViewEventDialog dialog;

    ViewEventFirstCaretRelay(ViewEventDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void caretUpdate(CaretEvent e) {
        ViewEventDialog.spinnerCaretUpdate(dialog, e);
    }
}
