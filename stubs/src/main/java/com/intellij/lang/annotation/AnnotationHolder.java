// Stand-in for the host's annotation holder of an annotator run: keeps the annotations made, in order.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public class AnnotationHolder {
  private final List<Annotation> myAnnotations = new ArrayList<>();

  public Annotation createInfoAnnotation(PsiElement element, String message) {
    return add(new Annotation(element, HighlightSeverity.INFORMATION, message));
  }

  public Annotation createWarningAnnotation(PsiElement element, String message) {
    return add(new Annotation(element, HighlightSeverity.WARNING, message));
  }

  public Annotation createErrorAnnotation(PsiElement element, String message) {
    return add(new Annotation(element, HighlightSeverity.ERROR, message));
  }

  public Annotation createErrorAnnotation(com.intellij.lang.ASTNode node, String message) {
    return createErrorAnnotation(node.getPsi(), message);
  }

  private Annotation add(Annotation annotation) {
    myAnnotations.add(annotation);
    return annotation;
  }

  /**
   * The live list every create method appends to; the host's holder interface has no such getter.
   */
  public List<Annotation> getAnnotations() {
    return myAnnotations;
  }
}
