// Stand-in for the host's DOM problem holder: keeps the problems created, each with its element and message.
package com.intellij.util.xml.highlighting;

import com.intellij.util.xml.DomElement;

import java.util.ArrayList;
import java.util.List;

public class DomElementAnnotationHolder {
  private final List<Object[]> myProblems = new ArrayList<>();

  public void createProblem(DomElement element, String message) {
    myProblems.add(new Object[]{element, message});
  }

  public void createProblem(DomElement element, com.intellij.lang.annotation.HighlightSeverity severity, String message) {
    createProblem(element, message);
  }

  /** Pairs of (DomElement, message) in the order created. */
  public List<Object[]> getProblems() {
    return myProblems;
  }
}
