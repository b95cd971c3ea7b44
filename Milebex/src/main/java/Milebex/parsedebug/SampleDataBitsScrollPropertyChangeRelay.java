package Milebex.parsedebug;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property change events of the bits scroll pane to the dialog's handler, unchanged and
 * unfiltered.
 */
final class SampleDataBitsScrollPropertyChangeRelay implements PropertyChangeListener {
    private SampleDataDialog dialog;

    SampleDataBitsScrollPropertyChangeRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent e) {
        SampleDataDialog.bitsScrollPanePropertyChange(dialog, e);
    }
}
