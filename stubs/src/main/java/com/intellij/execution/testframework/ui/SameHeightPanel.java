// Stand-in for the host's panel that keeps a component as tall as another.
package com.intellij.execution.testframework.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel sizing to its content's preferred width and the model's preferred height.
 */
public class SameHeightPanel extends JPanel {
  private final JComponent myModel;

  private SameHeightPanel(JComponent component, JComponent model) {
    super(new BorderLayout());
    myModel = model;
    add(component, BorderLayout.CENTER);
  }

  public static JPanel wrap(JComponent component, JComponent model) {
    return new SameHeightPanel(component, model);
  }

  @Override
  public Dimension getPreferredSize() {
    return new Dimension(super.getPreferredSize().width, myModel.getPreferredSize().height);
  }
}
