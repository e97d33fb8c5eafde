// Stand-in for the host's DOM problem holder: keeps the problems created, each with its element, message, quick fixes and highlight type.
package com.intellij.util.xml.highlighting;

import com.intellij.util.xml.DomElement;

import java.util.ArrayList;
import java.util.List;

public class DomElementAnnotationHolder {
  private final List<Object[]> myProblems = new ArrayList<>();

  public void createProblem(DomElement element, String message, com.intellij.codeInspection.LocalQuickFix... fixes) {
    createProblem(element, com.intellij.codeInspection.ProblemHighlightType.GENERIC_ERROR_OR_WARNING, message, null, fixes);
  }

  public void createProblem(DomElement element, com.intellij.codeInspection.ProblemHighlightType highlightType, String message,
                            com.intellij.openapi.util.TextRange textRange, com.intellij.codeInspection.LocalQuickFix... fixes) {
    myProblems.add(new Object[]{element, message, fixes, highlightType});
  }

  public void createProblem(DomElement element, com.intellij.lang.annotation.HighlightSeverity severity, String message) {
    createProblem(element, message);
  }

  /** (DomElement, message, LocalQuickFix[], ProblemHighlightType) in the order created. */
  public List<Object[]> getProblems() {
    return myProblems;
  }
}
