/*
 * Keeps two scroll panes scrolled together: when any of their four bars changes value, the
 * matching bar of the other pane is set to the same value.
 */
package Milebex.parsedebug;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

final class ViewEventScrollBarSync implements AdjustmentListener {

    private JScrollBar firstVerticalBar, firstHorizontalBar;
    private JScrollBar secondVerticalBar, secondHorizontalBar;

    /**
     * The bars are captured once here, so panes given their scroll bars later stay tied to the old
     * ones.
     */
    public ViewEventScrollBarSync(ViewEventDialog dialog, JScrollPane firstPane, JScrollPane secondPane) {
        firstVerticalBar = firstPane.getVerticalScrollBar();
        firstHorizontalBar = firstPane.getHorizontalScrollBar();
        secondVerticalBar = secondPane.getVerticalScrollBar();
        secondHorizontalBar = secondPane.getHorizontalScrollBar();
    }

    @Override
    public final void adjustmentValueChanged(AdjustmentEvent event) {
        JScrollBar bar = (JScrollBar) event.getSource();
        int val = bar.getValue();

        JScrollBar target = null;
        if (bar == firstVerticalBar) target = secondVerticalBar;
        if (bar == firstHorizontalBar) target = secondHorizontalBar;
        if (bar == secondVerticalBar) target = firstVerticalBar;
        if (bar == secondHorizontalBar) target = firstHorizontalBar;

        // The target's own event then sets the source to the value it already holds, which the
        // default scroll bar model ignores, so syncing stops after one round trip.
        target.setValue(val);
    }
}
