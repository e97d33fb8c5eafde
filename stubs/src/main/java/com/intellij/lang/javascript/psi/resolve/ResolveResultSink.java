// Stand-in for the JavaScript plug-in's resolve result collector (resolve engine not rebuilt): keeps the results given to it.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.psi.PsiElement;

public class ResolveResultSink extends ResultSink {
  private final String myName;
  private JSResolveResult myCandidateResult;

  public ResolveResultSink(PsiElement place, String name) {
    super(place);
    myName = name;
  }

  public void addPossibleCandidateResult(PsiElement element, String resolveProblemKey) {
    if (myCandidateResult == null) myCandidateResult = new JSResolveResult(element, null, resolveProblemKey);
  }

  public JSResolveResult getCandidateResult() {
    return myCandidateResult;
  }

  public PsiElement getCompleteResult() {
    return myResults.isEmpty() ? null : myResults.get(0);
  }
}
