/*
 * invoke resolves the selection to one expression and finds the function around it. It builds a
 * JSParameterInserter from the reference before any edit, rewrites the matching calls in the same
 * file, and only then adds the parameter. Calls are matched by resolving their callee to that
 * function, so calls from other files or through callees that are not references are left alone.
 * findIntroducedExpression and getExpressionType are protected, so subclasses can change how the
 * selection and its type are found.
 */
package com.intellij.lang.javascript.refactoring.introduceParameter;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.validation.fixes.JSParameterInserter;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.RefactoringActionHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Introduce Parameter: the name selected in a function becomes its new last parameter, typed with the expression's
 * type when one is known; the calls of the function in its file pass the selected text as the new argument.
 */
public class JSIntroduceParameterHandler implements RefactoringActionHandler {
  @Override
  public void invoke(Project project, Editor editor, PsiFile file, DataContext dataContext) {
    JSExpression expression = findIntroducedExpression(file, editor.getSelectionModel().getSelectionStart(),
                                                       editor.getSelectionModel().getSelectionEnd(), editor);
    JSFunction function = expression == null ? null : PsiTreeUtil.getParentOfType(expression, JSFunction.class);
    // Nothing happens unless the selection is a plain or qualified name inside a function; any
    // other expression returns without a message.
    if (function == null || !(expression instanceof JSReferenceExpression)) return;
    String name = ((JSReferenceExpression)expression).getReferencedName();
    String type = getExpressionType(expression);
    String argument = expression.getText();
    JSParameterInserter inserter = JSParameterInserter.build((JSReferenceExpression)expression);
    for (JSCallExpression call : PsiTreeUtil.findChildrenOfType(file, JSCallExpression.class)) {
      JSExpression callee = call.getMethodExpression();
      // Calls without an argument list, or whose callee resolves to something else, are skipped.
      if (call.getArgumentList() != null && callee instanceof JSReferenceExpression && ((JSReferenceExpression)callee).resolve() == function) {
        // The placeholder callee f only makes the text parse as a call, and only its argument list
        // is kept. For foo(1, 2) with x selected the text is f(1, 2, x); for foo() it is f(x).
        StringBuilder text = new StringBuilder("f(");
        for (JSExpression a : call.getArguments()) text.append(a.getText()).append(", ");
        ASTNode newCall = JSChangeUtil.createExpressionFromText(project, text.append(argument).append(")").toString());
        // Replacing only the argument list keeps the original callee text as it was.
        call.getArgumentList().replace(newCall.findChildByType(JSElementTypes.ARGUMENT_LIST).getPsi());
      }
    }
    // The parameter text is the name, or name:type when a type is known, for example x:Number.
    inserter.doInsert(name + (type != null ? ":" + type : ""), false, "");
  }

  @Override
  public void invoke(Project project, PsiElement[] elements, DataContext dataContext) {
  }

  /**
   * The expression the selection covers, or the one around its start.
   */
  @Nullable
  protected JSExpression findIntroducedExpression(PsiFile file, int start, int end, Editor editor) {
    JSExpression expression = PsiTreeUtil.getParentOfType(file.findElementAt(start), JSExpression.class);
    // Climbs to enclosing expressions until one reaches the selection end. Selecting a.b from its
    // a first gives the reference a, which ends too early, and then a.b.
    while (expression != null && expression.getTextRange().getEndOffset() < end) {
      expression = PsiTreeUtil.getParentOfType(expression, JSExpression.class);
    }
    return expression;
  }

  @Nullable
  protected String getExpressionType(JSExpression expression) {
    // A null result means no type is known, and the parameter is then written without one.
    return JSResolveUtil.getExpressionType(expression, expression.getContainingFile());
  }
}
