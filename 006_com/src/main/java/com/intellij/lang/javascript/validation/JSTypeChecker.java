package com.intellij.lang.javascript.validation;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nullable;

/**
 * Checks that the type of an expression fits the type expected where it stands, and reports a mismatch through
 * registerProblem with the problem key's message (expected type, then the expression's type). Expressions whose
 * type cannot be told are not checked.
 */
public abstract class JSTypeChecker<T> {
  public abstract T registerProblem(PsiElement place, String message, @Nullable ProblemHighlightType highlightType,
                                    @Nullable HighlightDisplayLevel displayLevel, LocalQuickFix... fixes);

  public void checkExpressionIsAssignableToVariable(JSVariable variable, JSExpression expr, PsiFile containingFile, String problemKey,
                                                    boolean allowChangeVariableTypeFix) {
    checkExpressionIsAssignableToType(expr, variable.getType(), problemKey, allowChangeVariableTypeFix ? variable : null);
  }

  /**
   * @param fixTarget the declaration whose type a fix could change, or null
   */
  public void checkExpressionIsAssignableToType(JSExpression expr, @Nullable JSType type, String problemKey, @Nullable JSNamedElement fixTarget) {
    if (expr == null || type == null) return;
    JSType expressionType = JSResolveUtil.getExpressionJSType(expr);
    if (expressionType == null || type.isDirectlyAssignableType(expressionType, null)) return;
    registerProblem(expr, JSBundle.message(problemKey, type.getTypeText(JSType.TypeTextFormat.PRESENTABLE),
                                           expressionType.getTypeText(JSType.TypeTextFormat.PRESENTABLE)),
                    ValidateTypesUtil.getHighlightTypeForTypeOrSignatureProblem(expr), null);
  }

  /**
   * The returned expression must fit the declared return type of its function.
   */
  public void checkTypesInReturnStatement(JSReturnStatement node) {
    JSFunction function = PsiTreeUtil.getParentOfType(node, JSFunction.class);
    if (function == null || function.getReturnTypeElement() == null) return;
    checkExpressionIsAssignableToType(node.getExpression(), function.getReturnType(), "javascript.returned.expression.type.mismatch", null);
  }
}
