/*
 * Stand-in for org.wonderly.awt.Packer, a GridBagLayout helper library that no package registry
 * serves. Only the calls ObservationServiceDialog makes are here: pack(component) starts a new
 * component with fresh constraints, and the other calls set those constraints and re-apply them.
 */
package org.wonderly.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class Packer
{
    private final Container container;
    private final GridBagLayout layout = new GridBagLayout();
    private Component component;
    private GridBagConstraints constraints;

    /** Gives the container a GridBagLayout owned by this packer. */
    public Packer(Container container)
    {
        this.container = container;
        container.setLayout(layout);
    }

    /** Adds comp to the container with default constraints; the calls that follow change them. */
    public Packer pack(Component comp)
    {
        component = comp;
        constraints = new GridBagConstraints();
        container.add(comp, constraints);
        return this;
    }

    public Packer gridx(int x)
    {
        constraints.gridx = x;
        return apply();
    }

    public Packer gridy(int y)
    {
        constraints.gridy = y;
        return apply();
    }

    /** A width of 0 ends the row (GridBagConstraints.REMAINDER). */
    public Packer gridw(int w)
    {
        constraints.gridwidth = (w == 0) ? GridBagConstraints.REMAINDER : w;
        return apply();
    }

    /** A height of 0 ends the column (GridBagConstraints.REMAINDER). */
    public Packer gridh(int h)
    {
        constraints.gridheight = (h == 0) ? GridBagConstraints.REMAINDER : h;
        return apply();
    }

    public Packer east()
    {
        constraints.anchor = GridBagConstraints.EAST;
        return apply();
    }

    public Packer west()
    {
        constraints.anchor = GridBagConstraints.WEST;
        return apply();
    }

    /** Fills horizontally and takes spare width (weightx 1 unless already set). */
    public Packer fillx()
    {
        constraints.fill = GridBagConstraints.HORIZONTAL;
        if (constraints.weightx == 0.0) {
            constraints.weightx = 1.0;
        }
        return apply();
    }

    /** Fills both ways and takes spare room (weights 1 unless already set). */
    public Packer fillboth()
    {
        constraints.fill = GridBagConstraints.BOTH;
        if (constraints.weightx == 0.0) {
            constraints.weightx = 1.0;
        }
        if (constraints.weighty == 0.0) {
            constraints.weighty = 1.0;
        }
        return apply();
    }

    public Packer weightx(double wx)
    {
        constraints.weightx = wx;
        return apply();
    }

    public Packer inset(int top, int left, int bottom, int right)
    {
        constraints.insets = new Insets(top, left, bottom, right);
        return apply();
    }

    private Packer apply()
    {
        if (component == null) {
            throw new IllegalStateException("pack(Component) must come before its constraints");
        }
        layout.setConstraints(component, constraints);
        return this;
    }
}
