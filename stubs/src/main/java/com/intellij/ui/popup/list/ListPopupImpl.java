// Stand-in for the host's list popup: its step and renderer; nothing is shown.
package com.intellij.ui.popup.list;

import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;

import javax.swing.ListCellRenderer;

public class ListPopupImpl implements ListPopup {
  private final BaseListPopupStep<?> myStep;

  public ListPopupImpl(BaseListPopupStep<?> step) {
    myStep = step;
  }

  /** The hint shown at the popup's bottom (not shown here). */
  public void setAdText(String text) {
  }

  public BaseListPopupStep<?> getListStep() {
    return myStep;
  }

  protected ListCellRenderer getListElementRenderer() {
    return new PopupListElementRenderer<>(this);
  }
}
