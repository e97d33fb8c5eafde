package com.intellij.lang.javascript.psi.util;

import com.intellij.lang.javascript.psi.JSDoWhileStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSIfStatement;
import com.intellij.lang.javascript.psi.JSLoopStatement;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.JSThrowStatement;
import com.intellij.psi.PsiElement;

/**
 * Simple control flow questions over statements.
 */
public class ControlFlowUtils {
  /** Whether a return statement stands anywhere inside, nested functions aside. */
  public static boolean elementContainsReturn(JSSourceElement element) {
    return containsReturn(element);
  }

  private static boolean containsReturn(PsiElement element) {
    if (element instanceof JSReturnStatement) return true;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (!(child instanceof JSFunction) && containsReturn(child)) return true;
    }
    return false;
  }

  /**
   * False when the statement, or its last statement, or both branches of an if, return or throw; a loop whose
   * condition is tested first may always complete.
   */
  public static boolean statementMayCompleteNormally(JSStatement statement) {
    if (statement instanceof JSReturnStatement || statement instanceof JSThrowStatement) return false;
    if (statement instanceof JSIfStatement) {
      // without an else, or with a branch that may complete, the if may complete
      int abruptBranches = 0;
      for (PsiElement child = statement.getFirstChild(); child != null; child = child.getNextSibling()) {
        if (child instanceof JSStatement && !statementMayCompleteNormally((JSStatement)child)) abruptBranches++;
      }
      return abruptBranches < 2;
    }
    JSStatement last = null;
    for (PsiElement child = statement.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof JSStatement) last = (JSStatement)child;
    }
    return last == null || statement instanceof JSLoopStatement && !(statement instanceof JSDoWhileStatement) ||
           statementMayCompleteNormally(last);
  }
}
