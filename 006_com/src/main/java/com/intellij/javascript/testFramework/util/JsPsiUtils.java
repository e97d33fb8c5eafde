/*
 * Collects a JavaScript file's direct children that are statements, in source order. Other
 * children are skipped, and statements nested inside them are not searched.
 */
package com.intellij.javascript.testFramework.util;

import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JsPsiUtils {
  /** The file's top-level statements, in the order they run. */
  @NotNull
  public static List<JSStatement> listStatementsInExecutionOrder(@NotNull JSFile file) {
    List<JSStatement> statements = new ArrayList<JSStatement>();
    for (PsiElement child : file.getChildren()) {
      if (child instanceof JSStatement) {
        statements.add((JSStatement)child);
      }
    }
    return statements;
  }
}
