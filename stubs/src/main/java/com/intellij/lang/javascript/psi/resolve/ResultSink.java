// Stand-in for the JavaScript plug-in's resolve result collector (resolve engine not rebuilt): keeps the results given to it.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public class ResultSink {
  protected final PsiElement myPlace;
  protected final List<PsiElement> myResults = new ArrayList<>();
  private int myNestingLevel;

  public ResultSink(PsiElement place) {
    myPlace = place;
  }

  public boolean addResult(PsiElement element) {
    myResults.add(element);
    return true;
  }

  /** A declaration that matches the name (completely, or with a problem); the stand-in keeps only what addResult is given. */
  public void addCandidateResult(PsiElement element, boolean isCompleteMatch, String problemKey) {
  }

  public List<PsiElement> getResults() {
    return myResults;
  }

  public int getResultCount() {
    return myResults.size();
  }

  public int getNestingLevel() {
    return myNestingLevel;
  }

  public void setNestingLevel(int nestingLevel) {
    myNestingLevel = nestingLevel;
  }
}
