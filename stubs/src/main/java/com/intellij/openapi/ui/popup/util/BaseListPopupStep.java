// Stand-in for the host's list popup step: a title and the values; a final step runs its runnable.
package com.intellij.openapi.ui.popup.util;

import com.intellij.openapi.ui.popup.PopupStep;

import javax.swing.Icon;
import java.util.List;

public class BaseListPopupStep<T> implements com.intellij.openapi.ui.popup.ListPopupStep<T> {
  private final String myTitle;
  private final List<? extends T> myValues;
  private int myDefaultOptionIndex = -1;

  public BaseListPopupStep(String title, List<? extends T> values) {
    myTitle = title;
    myValues = values;
  }

  public String getTitle() {
    return myTitle;
  }

  public List<? extends T> getValues() {
    return myValues;
  }

  public String getTextFor(T value) {
    return String.valueOf(value);
  }

  public Icon getIconFor(T value) {
    return null;
  }

  public boolean isMnemonicsNavigationEnabled() {
    return false;
  }

  public PopupStep onChosen(T selectedValue, boolean finalChoice) {
    return FINAL_CHOICE;
  }

  public PopupStep doFinalStep(Runnable runnable) {
    // Runs the runnable at once, on the caller's thread, unlike the host's, which keeps it to run
    // after the popup closes.
    runnable.run();
    return FINAL_CHOICE;
  }

  public boolean isSpeedSearchEnabled() {
    return false;
  }

  public void canceled() {
  }

  /** The separator shown above the value; none. */
  public com.intellij.openapi.ui.popup.ListSeparator getSeparatorAbove(T value) {
    return null;
  }

  public void setDefaultOptionIndex(int index) {
    myDefaultOptionIndex = index;
  }

  public int getDefaultOptionIndex() {
    return myDefaultOptionIndex;
  }
}
