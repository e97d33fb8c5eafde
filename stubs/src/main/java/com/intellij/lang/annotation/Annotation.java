// Stand-in for the host's annotation: an element, a severity and message, gutter icon and text attributes, as set.
package com.intellij.lang.annotation;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.psi.PsiElement;

public class Annotation {
  private final PsiElement myElement;
  private final HighlightSeverity mySeverity;
  private final String myMessage;
  private GutterIconRenderer myGutterIconRenderer;
  private TextAttributesKey myTextAttributes;

  public Annotation(PsiElement element, HighlightSeverity severity, String message) {
    myElement = element;
    mySeverity = severity;
    myMessage = message;
  }

  public PsiElement getElement() {
    return myElement;
  }

  public HighlightSeverity getSeverity() {
    return mySeverity;
  }

  public String getMessage() {
    return myMessage;
  }

  public GutterIconRenderer getGutterIconRenderer() {
    return myGutterIconRenderer;
  }

  public void setGutterIconRenderer(GutterIconRenderer renderer) {
    myGutterIconRenderer = renderer;
  }

  public TextAttributesKey getTextAttributes() {
    return myTextAttributes;
  }

  public void setTextAttributes(TextAttributesKey key) {
    myTextAttributes = key;
  }

  /** How the problem is highlighted: not kept, nothing here draws it. */
  public void setHighlightType(com.intellij.codeInspection.ProblemHighlightType highlightType) {
  }

  /** A fix offered with the annotation: not kept, nothing here offers it. */
  public void registerFix(com.intellij.codeInsight.intention.IntentionAction fix) {
  }

  public void registerFix(com.intellij.codeInspection.LocalQuickFix fix) {
  }
}
