package Milebex.parsedebug;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property change events of the bits scroll pane to the dialog's handler, unchanged and
 * unfiltered.
 */
final class SampleDataSecondPropertyChangeRelay implements PropertyChangeListener {
    private SampleDataDialog dialog;

    SampleDataSecondPropertyChangeRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent e) {
        SampleDataDialog.bitsScrollPanePropertyChange(dialog, e);
    }
}
