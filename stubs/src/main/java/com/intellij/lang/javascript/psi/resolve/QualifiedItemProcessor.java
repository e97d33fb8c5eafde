// Stand-in for the JavaScript plug-in's processor of a qualifier's members (resolve engine not rebuilt): records whether a type was seen.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class QualifiedItemProcessor<T extends ResultSink> extends SinkResolveProcessor<T> implements BaseJSSymbolProcessor.TypeProcessor {
  public enum TypeResolveState {
    Unknown, PrefixUnknown, Resolved, Undefined
  }

  public TypeResolveState resolved = TypeResolveState.Unknown;
  protected final PsiFile myFile;

  public QualifiedItemProcessor(T sink, PsiFile file) {
    super(sink);
    myFile = file;
  }

  @Override
  public void process(JSType type, BaseJSSymbolProcessor.EvaluateContext evaluateContext, PsiElement source) {
    if (resolved == TypeResolveState.Unknown) resolved = TypeResolveState.PrefixUnknown;
  }
}
