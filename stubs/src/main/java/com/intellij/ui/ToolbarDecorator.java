// Stand-in for the host's table toolbar: a panel holding the table (no buttons, so no action is ever run).
package com.intellij.ui;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import java.awt.BorderLayout;

public class ToolbarDecorator {
  private final JComponent myComponent;

  private ToolbarDecorator(JComponent component) {
    myComponent = component;
  }

  public static ToolbarDecorator createDecorator(JComponent component) {
    return new ToolbarDecorator(component);
  }

  public static <T> ToolbarDecorator createDecorator(com.intellij.ui.table.TableView<T> table, com.intellij.util.ui.ElementProducer<T> producer) {
    return new ToolbarDecorator(table);
  }

  public ToolbarDecorator disableUpAction() {
    return this;
  }

  public ToolbarDecorator disableDownAction() {
    return this;
  }

  /**
   * Each action setter here only returns this: no toolbar is built, so these actions never run,
   * unlike the platform's decorator.
   */
  public ToolbarDecorator setAddAction(AnActionButtonRunnable action) {
    return this;
  }

  public ToolbarDecorator setRemoveAction(AnActionButtonRunnable action) {
    return this;
  }

  public ToolbarDecorator setRemoveActionUpdater(AnActionButtonUpdater updater) {
    return this;
  }

  public ToolbarDecorator setEditAction(AnActionButtonRunnable action) {
    return this;
  }

  public ToolbarDecorator setMoveUpAction(AnActionButtonRunnable action) {
    return this;
  }

  public ToolbarDecorator setMoveDownAction(AnActionButtonRunnable action) {
    return this;
  }

  public ToolbarDecorator addExtraAction(AnActionButton action) {
    return this;
  }

  public ToolbarDecorator disableUpDownActions() {
    return this;
  }

  public JPanel createPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(new JScrollPane(myComponent), BorderLayout.CENTER);
    return panel;
  }
}
