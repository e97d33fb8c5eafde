// Stand-in for the host's popup list renderer: a label with the step's text and icon for the value, in the item component.
package com.intellij.ui.popup.list;

import com.intellij.openapi.ui.popup.util.BaseListPopupStep;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class PopupListElementRenderer<E> implements ListCellRenderer<E> {
  protected final ListPopupImpl myPopup;
  protected JLabel myTextLabel = new JLabel();
  private JComponent myComponent;

  public PopupListElementRenderer(ListPopupImpl popup) {
    myPopup = popup;
  }

  @SuppressWarnings("unchecked")
  protected void customizeComponent(JList<? extends E> list, E value, boolean isSelected) {
    BaseListPopupStep<E> step = (BaseListPopupStep<E>)myPopup.getListStep();
    myTextLabel.setText(step.getTextFor(value));
    myTextLabel.setIcon(step.getIconFor(value));
  }

  /** The component an item is shown in: its text label. */
  protected JComponent createItemComponent() {
    return myTextLabel;
  }

  @Override
  public Component getListCellRendererComponent(JList<? extends E> list, E value, int index, boolean isSelected, boolean cellHasFocus) {
    if (myComponent == null) myComponent = createItemComponent();
    customizeComponent(list, value, isSelected);
    return myComponent;
  }
}
