// Stand-in for the JavaScript plug-in's completion variants processor (resolve engine not rebuilt): gives back the local results it was handed.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

public class VariantsProcessor extends BaseJSSymbolProcessor {
  public static class LookupPriority {
    public static final int HIGHEST = 100;
    public static final int NORMAL = 0;

    public static int getSmartVariantPriority(boolean nameMatches) {
      return nameMatches ? HIGHEST : NORMAL;
    }
  }

  private final List<Object> myVariants = new ArrayList<>();

  public VariantsProcessor(String[] nameIds, PsiFile targetFile, PsiElement context, MatchMode matchMode) {
    this(nameIds, targetFile, context, matchMode, false);
  }

  public VariantsProcessor(String[] nameIds, PsiFile targetFile, PsiElement context, MatchMode matchMode, boolean weakerTypeGuess) {
    super(null, targetFile, context);
  }

  /** A processor for completion at the place, which adds what it finds to the result set. */
  public VariantsProcessor(PsiFile targetFile, PsiElement context, boolean weakerTypeGuess,
                           com.intellij.codeInsight.completion.CompletionResultSet resultSet) {
    super(null, targetFile, context);
  }

  /** Hands the items to the result set. */
  public void populateCompletionList(java.util.Collection<? extends com.intellij.codeInsight.lookup.LookupElement> items, boolean smart,
                                     com.intellij.codeInsight.completion.CompletionResultSet resultSet) {
    resultSet.addAllElements(new ArrayList<>(items));
  }

  /** The variants found so far, as completion items. */
  public java.util.Collection<? extends com.intellij.codeInsight.lookup.LookupElement> getCurrentResults() {
    return getResultsAsElements();
  }

  public void addLocalResults(List<?> results) {
    myVariants.addAll(results);
  }

  public void addReferencesUsedInCurrentScope(PsiElement reference) {
  }

  public Object[] getResult() {
    return myVariants.toArray();
  }

  /** The variants as completion items: items as they are, named elements and names by their name. */
  public java.util.List<com.intellij.codeInsight.lookup.LookupElement> getResultsAsElements() {
    java.util.List<com.intellij.codeInsight.lookup.LookupElement> elements = new ArrayList<>();
    for (Object o : myVariants) {
      if (o instanceof com.intellij.codeInsight.lookup.LookupElement) elements.add((com.intellij.codeInsight.lookup.LookupElement)o);
      else if (o instanceof com.intellij.psi.PsiNamedElement) elements.add(new com.intellij.codeInsight.lookup.LookupItem<>(o, ((com.intellij.psi.PsiNamedElement)o).getName()));
      else if (o != null) elements.add(new com.intellij.codeInsight.lookup.LookupItem<>(o, o.toString()));
    }
    return elements;
  }
}
