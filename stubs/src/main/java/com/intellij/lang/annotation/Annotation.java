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

  private com.intellij.codeInspection.ProblemHighlightType myHighlightType;
  private final java.util.List<Object> myFixes = new java.util.ArrayList<>();

  public com.intellij.codeInspection.ProblemHighlightType getHighlightType() {
    return myHighlightType;
  }

  public void setHighlightType(com.intellij.codeInspection.ProblemHighlightType highlightType) {
    myHighlightType = highlightType;
  }

  public void registerFix(com.intellij.codeInsight.intention.IntentionAction fix) {
    myFixes.add(fix);
  }

  public void registerFix(com.intellij.codeInspection.LocalQuickFix fix) {
    myFixes.add(fix);
  }

  /** The fixes registered, intentions and quick fixes. */
  public java.util.List<Object> getFixes() {
    return myFixes;
  }
}
