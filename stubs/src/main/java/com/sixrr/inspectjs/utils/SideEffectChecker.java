// Stand-in for the JavaScript inspections plug-in's side-effect check: an expression holding a call, a new or an assignment may have side effects.
package com.sixrr.inspectjs.utils;

import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.psi.PsiElement;

public class SideEffectChecker {
  public static boolean mayHaveSideEffects(JSExpression expression) {
    return holdsEffect(expression);
  }

  private static boolean holdsEffect(PsiElement element) {
    if (element instanceof JSCallExpression || element instanceof JSNewExpression || element instanceof JSAssignmentExpression) return true;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (holdsEffect(child)) return true;
    }
    return false;
  }
}
