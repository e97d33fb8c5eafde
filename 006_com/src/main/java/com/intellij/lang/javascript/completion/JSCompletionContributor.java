package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.psi.impl.JSReferenceExpressionImpl;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Completion of JavaScript reference expressions (extension completion.contributor). Smart completion offers the
 * variants of the type expected at the place; basic completion offers those too (for a new expression, the
 * classes of the type) and then the reference's default variants, skipping class names already offered.
 */
public class JSCompletionContributor extends CompletionContributor {
  private static final ExtensionPointName<CompletionContributor> EP_NAME = ExtensionPointName.create("com.intellij.completion.contributor");

  private CompletionResultSet myCompletionResultSet;
  private boolean myDoingSmartCodeCompleteAction;
  private Set<String> myAlreadyUsedClassesSet;

  public static JSCompletionContributor getInstance() {
    return EP_NAME.findExtension(JSCompletionContributor.class);
  }

  @Override
  public void fillCompletionVariants(@NotNull CompletionParameters parameters, @NotNull CompletionResultSet result) {
    PsiElement parent = parameters.getPosition().getParent();
    if (!(parent instanceof JSReferenceExpressionImpl)) return;
    JSReferenceExpressionImpl reference = (JSReferenceExpressionImpl)parent;
    PsiFile file = parameters.getOriginalFile() != null ? parameters.getOriginalFile() : reference.getContainingFile();
    boolean ecma = DialectDetector.isActionScript(reference);

    myCompletionResultSet = result;
    myDoingSmartCodeCompleteAction = parameters.getCompletionType() == CompletionType.SMART;
    myAlreadyUsedClassesSet = null;
    try {
      addVariants(result, JSSmartCompletionVariantsHandler.getSmartVariants(reference, ecma));
      if (!myDoingSmartCodeCompleteAction) {
        addVariants(result, JSReferenceCompletionUtil.calcDefaultVariants(reference, file, ecma));
      }
    }
    finally {
      myCompletionResultSet = null;
    }
  }

  private void addVariants(CompletionResultSet result, @Nullable Object[] variants) {
    if (variants == null) return;
    for (Object variant : variants) {
      LookupElement element = toLookupElement(variant);
      if (element == null) continue;
      if (!myDoingSmartCodeCompleteAction && myAlreadyUsedClassesSet != null && myAlreadyUsedClassesSet.contains(element.getLookupString())) {
        continue;
      }
      result.addElement(element);
    }
  }

  @Nullable
  private static LookupElement toLookupElement(Object variant) {
    if (variant instanceof LookupElement) return (LookupElement)variant;
    if (variant instanceof PsiNamedElement) {
      String name = ((PsiNamedElement)variant).getName();
      return name == null ? null : new LookupItem<Object>(variant, name);
    }
    return variant == null ? null : new LookupItem<Object>(variant, variant.toString());
  }

  /**
   * The result set of the completion running now, null between completions.
   */
  @Nullable
  public CompletionResultSet getCompletionResultSet() {
    return myCompletionResultSet;
  }

  public boolean isDoingSmartCodeCompleteAction() {
    return myDoingSmartCodeCompleteAction;
  }

  /**
   * The qualified names of the classes the smart variants offered, so the default variants do not offer them again.
   */
  public void setAlreadyUsedClassesSet(Set<String> alreadyUsedClassesSet) {
    myAlreadyUsedClassesSet = alreadyUsedClassesSet;
  }
}
