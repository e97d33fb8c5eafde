// Stand-in for the host's reference search: the stand-in host has no reference index, so a search finds nothing.
package com.intellij.psi.search.searches;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.SearchScope;
import com.intellij.util.Query;

public class ReferencesSearch {
  public static class SearchParameters {
    private final SearchScope myScope;

    public SearchParameters(PsiElement element, SearchScope scope, boolean ignoreAccessScope) {
      myScope = scope;
    }

    public SearchScope getScope() {
      return myScope;
    }
  }

  public static Query<PsiReference> search(PsiElement element) {
    return search(new SearchParameters(element, null, false));
  }

  public static Query<PsiReference> search(PsiElement element, SearchScope scope) {
    return search(new SearchParameters(element, scope, false));
  }

  /**
   * This stub finds nothing, whereas the platform's search returns the references to the element
   * within the scope.
   */
  public static Query<PsiReference> search(SearchParameters parameters) {
    return consumer -> true;
  }
}
