// Stand-in for the host's annotation: an element, a severity and message, gutter icon, text attributes and fixes, as set.
package com.intellij.lang.annotation;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.psi.PsiElement;

/**
 * Keeps the element where the host's annotation keeps start and end offsets; fixes are the actions
 * themselves in plain lists, empty when none is registered, where the host's getQuickFixes gives
 * null.
 */
public class Annotation {
  private final PsiElement myElement;
  private final HighlightSeverity mySeverity;
  private final String myMessage;
  private GutterIconRenderer myGutterIconRenderer;
  private TextAttributesKey myTextAttributes;
  private final java.util.List<com.intellij.codeInsight.intention.IntentionAction> myQuickFixes = new java.util.ArrayList<>();
  private final java.util.List<com.intellij.codeInspection.LocalQuickFix> myLocalQuickFixes = new java.util.ArrayList<>();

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

  /** Keeps a fix offered with the annotation. */
  public void registerFix(com.intellij.codeInsight.intention.IntentionAction fix) {
    myQuickFixes.add(fix);
  }

  public void registerFix(com.intellij.codeInspection.LocalQuickFix fix) {
    myLocalQuickFixes.add(fix);
  }

  public java.util.List<com.intellij.codeInsight.intention.IntentionAction> getQuickFixes() {
    return myQuickFixes;
  }

  public java.util.List<com.intellij.codeInspection.LocalQuickFix> getLocalQuickFixes() {
    return myLocalQuickFixes;
  }
}
