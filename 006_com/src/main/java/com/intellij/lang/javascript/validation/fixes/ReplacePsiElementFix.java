/*
 * The base class keeps the element to replace and hands it back as startElement on invoke. The
 * replacement is built by the caller before the fix exists and is put in place as given.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInspection.LocalQuickFixAndIntentionActionOnPsiElement;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

/**
 * Replaces an element by another one made beforehand; its text is the message of the given key.
 */
public class ReplacePsiElementFix extends LocalQuickFixAndIntentionActionOnPsiElement {
  private final PsiElement myReplacement;
  private final String myMessageKey;

  public ReplacePsiElementFix(PsiElement element, PsiElement replacement, String messageKey) {
    super(element);
    myReplacement = replacement;
    myMessageKey = messageKey;
  }

  @Override
  @NotNull
  public String getText() {
    // The key is looked up in JSBundle on every call, so it must be a key present there.
    return JSBundle.message(myMessageKey);
  }

  @Override
  public void invoke(@NotNull Project project, @NotNull PsiFile file, Editor editor, @NotNull PsiElement startElement, @NotNull PsiElement endElement) {
    // Only startElement is replaced; endElement plays no part.
    startElement.replace(myReplacement);
  }
}
