/*
 * Decides whether a parse error element is highlighted, hiding CSS and HTML errors only in
 * fragments injected into CoffeeScript. It walks from the error to its injection host, asks
 * CoffeeScriptUtil for the host's container and compares languages. Every other error element
 * stays highlighted.
 */
package org.bralarex.highlighter;

import com.intellij.codeInsight.highlighting.HighlightErrorFilter;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.impl.source.tree.injected.InjectedFileViewProvider;

import org.bralarex.CoffeeScriptLanguage;
import org.bralarex.CoffeeScriptUtil;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptErrorFilter extends HighlightErrorFilter {
  @Override
  public boolean shouldHighlightErrorElement(@NotNull PsiErrorElement element) {
    PsiFile file = element.getContainingFile();
    FileViewProvider viewProvider = file.getViewProvider();

    // Only files built from injected fragments can have an injection host, so other files go
    // straight to the default.
    if (viewProvider instanceof InjectedFileViewProvider) {
      final InjectedLanguageManager languageManager = InjectedLanguageManager.getInstance(element.getProject());

      final PsiLanguageInjectionHost host = languageManager.getInjectionHost(element);
      // The container, not the host itself, decides whether the fragment sits in CoffeeScript.
      final PsiElement container = CoffeeScriptUtil.getContainer(host);

      if (container != null && container.getLanguage() == CoffeeScriptLanguage.INSTANCE) {
        // suppress CSS/HTML errors in fragments injected into CoffeeScript
        final String id = element.getLanguage().getID();
        // The error's own language is matched by ID string, so only CSS and HTML errors are
        // hidden.
        if (id.equals("CSS") || id.equals("HTML")) {
          return false;
        }
      }
    }

    // Errors in non-injected files, in injections outside CoffeeScript or in other languages
    // remain visible.
    return true;
  }
}
