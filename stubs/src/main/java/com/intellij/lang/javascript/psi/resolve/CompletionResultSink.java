// Stand-in for the JavaScript plug-in's completion result collector (resolve engine not rebuilt): keeps the results given to it.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

public class CompletionResultSink extends ResultSink {
  private ProcessingContext myContext = new ProcessingContext();

  public void setSmartCompletionInheritanceProcessingContext(ProcessingContext context) {
    myContext = context;
  }

  public CompletionResultSink(PsiElement place) {
    super(place);
  }

  public Object[] getResultsAsObjects() {
    return myResults.toArray();
  }

  public List<Object> resultsToLookupElements(List<PsiElement> results) {
    return new ArrayList<>(results);
  }

  public ProcessingContext getSmartCompletionInheritanceProcessingContext() {
    return myContext;
  }
}
