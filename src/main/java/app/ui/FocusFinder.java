package app.ui;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
*** AWT focus traversal algorithm.
*/

class FocusFinder
{

    // ------------------------------------------------------------------------
    // Members

    Component       root;
    /**
     * Set by focusPrevious/focusNext, which stop at the first non-null value. Nothing here clears
     * it, so one instance serves one search.
     */
    JComponent      found;

    // ------------------------------------------------------------------------
    // Constructor

    FocusFinder(Component root)
    {
        this.root = root;
        this.found = null;
    }

    // ------------------------------------------------------------------------

    public JComponent findFocusable(Component a, boolean includeTabs)
    {

        // Recursively search for focusable components
        if (a == root) {
            // The root itself is never returned, and its subtree is not searched.
            return null;
        }
        if (a instanceof JComponent) {
            JComponent c = (JComponent) a;
            if (c.isFocusable() && c.isEnabled()) {
                // Tabbed panes count as targets only when includeTabs is true.
                boolean isFocusable = (
                    (c instanceof JTextField)       ||
                    (c instanceof JCheckBox)        ||
                    (c instanceof JComboBox)        ||
                    (c instanceof JRadioButton)     ||
                    (c instanceof JTabbedPane && includeTabs));
                if (isFocusable) {
                    return c;
                }
            }
        }
        // Depth-first, children in index order. A matching component is returned before its
        // children are looked at.
        if (a instanceof Container) {
            Container cont = (Container) a;
            int n = cont.getComponentCount();
            for (int i = 0; i < n; i++) {
                Component c = cont.getComponent(i);
                JComponent j = findFocusable(c, includeTabs);
                if (j != null) {
                    return j;
                }
            }
        }
        return null;

    }

    // ------------------------------------------------------------------------
    /**
    * Finds the last focusable component below the given one.
    */

    public JComponent findLastFocusable(Component a)
    {

        // Recursively search for the last focusable components
        if (a == root) {
            return null;
        }
        if (a instanceof JComponent) {
            JComponent c = (JComponent) a;
            if (c.isFocusable() && c.isEnabled()) {
                // Unlike the forward search, tabbed panes always count. A matching container is
                // returned before its children.
                boolean isFocusable = (
                    (c instanceof JTextField)       ||
                    (c instanceof JCheckBox)        ||
                    (c instanceof JComboBox)        ||
                    (c instanceof JRadioButton)     ||
                    (c instanceof JTabbedPane));
                if (isFocusable) {
                    return c; // the last
                }
            }
        }
        if (a instanceof Container) {
            Container cont = (Container)a;
            int n = cont.getComponentCount();
            for (int i = n - 1; i >= 0; --i) {
                Component c = cont.getComponent(i);
                // Only Container children are searched, so a child that is not a Container is
                // never returned.
                if (c instanceof Container) {
                    JComponent j = findLastFocusable(c);
                    if (j != null) {
                        return j; // the last
                    }
                }
            }
        }
        return null;

    }

    // ------------------------------------------------------------------------
    /**
    * Find the previous focusable component from 'root'
    */

    void focusPrevious(Component a)
    {

        // Reaching root returns without setting found.
        if (a == root) {
            return;
        }

        // First determine if the component is focusable
        if (a instanceof JComponent) {
            JComponent c = (JComponent) a;
            if (c.isFocusable() && c.isEnabled()) {
                // Text areas and tabbed panes count here, unlike findFocusable. focusNext also
                // takes text areas but not tabbed panes.
                boolean isFocusable = (
                    (c instanceof JTextField)       ||
                    (c instanceof JCheckBox)        ||
                    (c instanceof JComboBox)        ||
                    (c instanceof JRadioButton)     ||
                    (c instanceof JTextArea)        ||
                    (c instanceof JTabbedPane));
                if (isFocusable) {
                    found = c; // JComponent
                    return;
                }
            }
        }

        // The children of a tabbed pane are never searched.
        if (a instanceof Container && !(a instanceof JTabbedPane)) {

            // Recurse:
            // Start searching at the last component going backwards.
            // When root has been set to null then this gets the next
            // previous focused component.  When root has been matched
            // the 'fill' boolean is turned on, so then we fill in the
            // the 'found' field with the next component.

            Container cont = (Container)a;

            // Count the Component(s)
            int n = cont.getComponentCount();
            // root is only recognised as a direct child of this container. Once matched, root is
            // cleared so deeper calls exclude nothing.
            boolean fill = false;

            // Check that root is not null
            if (root != null) {
                // Check components from the end going backwards
                for (int i = n - 1; i >= 0; --i) {
                    // For children [A,B,R,C] with root R, B is tried first, then A. When root is
                    // matched there is no wrap-around to C.
                    Component c = cont.getComponent(i);
                    if (fill) {
                        // inside this block we have already matched root
                        focusPrevious(c);
                        if (found != null) {
                            return;
                        }
                    }
                    // have we found 'root'?
                    if (c == root) {
                        root = null;
                        fill = true;
                    }
                }
            }

            // Test that 'root' was found
            if (!fill) {
                // loop through from the end
                root = null;
                // root was not a child here, so root has already been cleared and every child is
                // searched from the last.
                for (int i = n - 1; i >= 0; --i) {
                    Component c = cont.getComponent(i);
                    focusPrevious(c);
                    if (found != null) {
                        return;
                    }
                }
            }

        }

    }

    // ------------------------------------------------------------------------
    /**
    * Find the next focusable component from 'root'
    */

    void focusNext(Component a)
    {

        if (a == root) {
            return;
        }

        // First determine if the component is focusable
        if (a instanceof JComponent) {
            JComponent c = (JComponent) a;
            if (c.isFocusable() && c.isEnabled()) {
                boolean isFocusable = (
                    (c instanceof JTextField)       ||
                    (c instanceof JCheckBox)        ||
                    (c instanceof JComboBox)        ||
                    (c instanceof JRadioButton)     ||
                    (c instanceof JTextArea));
                if (isFocusable) {
                    found = c; // JComponent
                    return;
                }
            }
        }

        // Tabbed pane children are skipped, as in focusPrevious.
        if (a instanceof Container && !(a instanceof JTabbedPane)) {

            // Recurse:
            // Start searching at the root component.
            // When root has been set to null then this gets the next focused
            // component.  When root has been matched the 'fill' boolean is
            // turned on, so then we fill in the 'found' field with the next
            // component.

            Container cont = (Container)a;

            // Count the Component(s)
            int n = cont.getComponentCount();
            boolean fill = false;

            // Check that root is not null
            if (root != null) {

                // Check components from the beginning
                for (int i = 0; i < n; ++i) {
                    Component c = cont.getComponent(i);
                    // For children [A,R,B,C] with root R, B is tried first, then C. A is never
                    // revisited.
                    if (fill) {
                        // inside this block we have already matched root
                        focusNext(c);
                        if (found != null) {
                            return;
                        }
                    }
                    // have we found 'root'?
                    if (c == root) {
                        root = null;
                        fill = true;
                    }
                }
            }

            // Test that 'root' was found
            if (!fill) {
                // loop through from the top
                root = null;
                // root was not a child here, so it has already been cleared and all children are
                // searched from the first.
                for (int i = 0; i < n; ++i) {
                    Component c = cont.getComponent(i);
                    focusNext(c);
                    if (found != null) {
                        return;
                    }
                }
            }

        }

    }

    // ------------------------------------------------------------------------

}
