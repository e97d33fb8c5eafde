/*
 * Supplies quick documentation for the Roo console language. It asks the console runner stored on
 * the PSI file under ROO_CONSOLE_KEY to run a help query, using the element's text for a command,
 * or the console editor text before the caret for the whole file; otherwise it returns null.
 */
package com.intellij.spring.roo;

import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.lang.documentation.AbstractDocumentationProvider;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.spring.roo.language.RooCommand;
import com.intellij.spring.roo.language.RooPsiFile;

import org.jetbrains.annotations.Nullable;

public class RooDocumentationProvider extends AbstractDocumentationProvider {
  public String generateDoc(PsiElement element, @Nullable PsiElement originalElement) {
    if (element instanceof RooCommand) {
      final PsiFile file = element.getContainingFile();
      final SpringRooConsoleRunner runner = file.getUserData(SpringRooConsoleRunner.ROO_CONSOLE_KEY);
      if (runner != null) {
        return runner.getDocumentation(element.getText());
      }
    }
    else if (element instanceof RooPsiFile) {
      final SpringRooConsoleRunner runner = element.getUserData(SpringRooConsoleRunner.ROO_CONSOLE_KEY);
      if (runner != null) {
        final LanguageConsoleImpl console = runner.getLanguageConsole();
        final EditorEx editor = console.getConsoleEditor();
        final int offset = editor.getCaretModel().getOffset();
        final String text = editor.getDocument().getText();
        // The end index is capped at text.length() - 1 and floored at 0, so the last character is
        // dropped and an empty document gives "". For example, 5 characters with the caret at 5
        // give substring(0, 4).
        return runner.getDocumentation(text.substring(0, Math.max(0, Math.min(offset, text.length() - 1))));
      }
    }
    return null;
  }
}
