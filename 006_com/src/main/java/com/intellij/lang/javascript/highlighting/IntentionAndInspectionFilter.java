/*
 * Picks the IntentionAndInspectionFilter that applies to a PSI element, by finding its enclosing
 * file or embedded JavaScript block and looking the filter up per language. The base class enables
 * every intention and inspection. Per-language subclasses registered under the extension point can
 * narrow that.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.javascript.psi.JSEmbeddedContent;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class IntentionAndInspectionFilter {
  /**
   * Registry of filters keyed by language. forLanguage may yield null when no filter is registered
   * for that language.
   */
  public static final LanguageExtension<IntentionAndInspectionFilter> INSTANCE = new LanguageExtension<IntentionAndInspectionFilter>("JavaScript.intentionAndInspectionFilter");
   /**
    * Default accepts any intention class; subclasses override to exclude some.
    */
   public boolean isSupportedIntention(@NotNull Class clazz) {
      return true;
  }
  /**
   * Default accepts any inspection short name, including null.
   */
  public boolean isSupportedInspection(String shortName) {
    return true;
  }
  /**
   * Walks up from the element itself to the nearest PsiFile or JSEmbeddedContent. A null element
   * gives a null root and so a null result. For a file, the view provider's base language is tried
   * first, and the file's own language is used only if that lookup finds nothing. For an embedded
   * JavaScript block, the block's language is used directly.
   */
  @Contract("null -> null")
  public static IntentionAndInspectionFilter findFilterForElement(@Nullable PsiElement element) {
    PsiElement root = PsiTreeUtil.getNonStrictParentOfType(element, PsiFile.class, JSEmbeddedContent.class);
    if (root instanceof PsiFile) {
      PsiFile file = (PsiFile)root;
      final Language language = file.getViewProvider().getBaseLanguage();
      final IntentionAndInspectionFilter result = INSTANCE.forLanguage(language);
      if (result != null) {
        return result;
      }
    }
    return root == null ? null : INSTANCE.forLanguage(root.getLanguage());
  }
}
