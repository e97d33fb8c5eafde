// Stand-in for the JavaScript plug-in's resolve processor with a result sink (resolve engine not rebuilt): offered declarations of the name go to the sink.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;

import java.util.List;

/**
 * Sends each offered element whose name matches to the sink, or every element when the name is
 * null, and never stops the walk. getResult is the sink's first result, or null when the sink has
 * none.
 */
public class SinkResolveProcessor<T extends ResultSink> extends ResolveProcessor {
  private final T myResultSink;

  public SinkResolveProcessor(T sink) {
    this(null, null, sink);
  }

  public SinkResolveProcessor(String name, T sink) {
    this(name, null, sink);
  }

  public SinkResolveProcessor(String name, PsiElement place, T sink) {
    super(name, place);
    myResultSink = sink;
  }

  @Override
  public boolean execute(PsiElement element, ResolveState state) {
    if (myName == null || element instanceof PsiNamedElement && myName.equals(((PsiNamedElement)element).getName())) {
      myResultSink.addResult(element);
    }
    return true;
  }

  public T getResultSink() {
    return myResultSink;
  }

  @Override
  public PsiElement getResult() {
    return myResultSink.getResults().isEmpty() ? null : myResultSink.getResults().get(0);
  }

  public List<PsiElement> getResults() {
    return myResultSink.getResults();
  }

  public ResolveResult[] getResultsAsResolveResults() {
    List<PsiElement> results = myResultSink.getResults();
    ResolveResult[] resolveResults = new ResolveResult[results.size()];
    for (int i = 0; i < resolveResults.length; i++) resolveResults[i] = new JSResolveResult(results.get(i));
    return resolveResults;
  }

  public boolean isEncounteredXmlLiteral() {
    return false;
  }

  public boolean isEncounteredDynamicClasses() {
    return false;
  }

  public boolean processingEncounteredAnyTypeAccess() {
    return false;
  }

  public void setAllowUnqualifiedStaticsFromInstance(boolean allow) {
  }

  public void setCheckArgumentTypes(boolean check) {
  }
}
