// Stand-in for the host's tree cell renderer of text fragments: a label whose text is the fragments appended.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.TreeCellRenderer;

/**
 * Resets text and icon per cell before the subclass appends fragments; attributes are ignored,
 * unlike the host's renderer, which styles each fragment.
 */
public abstract class ColoredTreeCellRenderer extends JLabel implements TreeCellRenderer {
  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
                                                boolean hasFocus) {
    setText("");
    setIcon(null);
    customizeCellRenderer(tree, value, selected, expanded, leaf, row, hasFocus);
    return this;
  }

  public abstract void customizeCellRenderer(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
                                             boolean hasFocus);

  public void append(String fragment, SimpleTextAttributes attributes) {
    setText(getText() + fragment);
  }

  public void append(String fragment) {
    append(fragment, SimpleTextAttributes.REGULAR_ATTRIBUTES);
  }

  public void setIconOnTheRight(boolean onTheRight) {
    setHorizontalTextPosition(onTheRight ? SwingConstants.LEFT : SwingConstants.RIGHT);
  }

  public Dimension computePreferredSize(boolean mainTextOnly) {
    return getPreferredSize();
  }
}
