/*
 * Enables the SQL introduce-variable refactoring by returning a new SqlIntroduceVariableHandler on
 * each call.
 */
package com.intellij.sql;

import com.intellij.lang.refactoring.RefactoringSupportProvider;
import com.intellij.refactoring.RefactoringActionHandler;

import org.jetbrains.annotations.Nullable;

public class SqlRefactoringSupportProvider extends RefactoringSupportProvider {

  @Nullable
  public RefactoringActionHandler getIntroduceVariableHandler() {
    return new SqlIntroduceVariableHandler();
  }
}
