package com.intellij.sql.dialects;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.sql.psi.SqlStatement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads SQL text for running it: the statements a text holds.
 */
public class EvaluationHelper {
  /**
   * Parses the text in the language; the traverser gives its statements in order (a statement's
   * inner statements are not given apart), and after {@code reset()} every element of the tree.
   * The nodes are PSI elements, whatever type the caller names; the text is read on its own (no
   * caller gives a context element).
   */
  @NotNull
  @SuppressWarnings("unchecked")
  public <E> SyntaxTraverser<E> parseStatements(@NotNull Project project, @NotNull Language language, @NotNull CharSequence text, @Nullable PsiElement context) {
    PsiFile file = PsiFileFactory.getInstance(project).createFileFromText(language, text);
    return (SyntaxTraverser<E>)SyntaxTraverser.psiTraverser(file).expand(e -> !(e instanceof SqlStatement)).filter(e -> e instanceof SqlStatement);
  }
}
