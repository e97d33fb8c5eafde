// Stand-in for the host's context of one item of a parameter hint: the text it shows, with the current parameter's range.
package com.intellij.lang.parameterInfo;

import com.intellij.psi.PsiElement;

import java.awt.Color;

public interface ParameterInfoUIContext {
  PsiElement getParameterOwner();

  int getCurrentParameterIndex();

  boolean isUIComponentEnabled();

  void setUIComponentEnabled(boolean enabled);

  String setupUIComponentPresentation(String text, int highlightStartOffset, int highlightEndOffset, boolean isDisabled,
                                      boolean strikeout, boolean isDisabledBeforeHighlight, Color background);

  Color getDefaultParameterColor();
}
