// Stand-in for the persistence plug-in's query parameters provider (extension persistence.queryParametersProvider): the named parameters of a query file, which the query console asks for.
package com.intellij.persistence.database;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Map;

public abstract class QueryParametersProvider<T extends PsiFile> {
  /** The parameters of the file's query by name; null when it has none to offer. */
  public abstract Map<String, PsiElement> getParameters(T file);
}
