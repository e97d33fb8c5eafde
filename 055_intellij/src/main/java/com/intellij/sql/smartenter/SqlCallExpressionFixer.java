/*
 * Acts as a smart-enter fixer for SQL function calls and does nothing for any other element. For a
 * call, it hands the work to SqlCreateTableFixer.closeParentheses, which appends one closer for
 * each unmatched left parenthesis.
 */
package com.intellij.sql.smartenter;

import com.intellij.lang.SmartEnterProcessorWithFixers;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlFunctionCallExpression;

import org.jetbrains.annotations.NotNull;

/** Closes the argument list of a function call that lacks its closing parenthesis. */
public class SqlCallExpressionFixer extends SmartEnterProcessorWithFixers.Fixer<SmartEnterProcessorWithFixers> {
  @Override
  public void apply(@NotNull Editor editor, @NotNull SmartEnterProcessorWithFixers processor, @NotNull PsiElement element) {
    if (element instanceof SqlFunctionCallExpression) SqlCreateTableFixer.closeParentheses(editor, processor, element);
  }
}
