package com.intellij.lang.javascript.validation.fixes;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Adds a parameter to the function a reference is used in: after the last parameter, before a rest parameter.
 */
public class JSParameterInserter {
  private final JSFunction myFunction;

  private JSParameterInserter(JSFunction function) {
    myFunction = function;
  }

  /**
   * The inserter for the function the reference is used in; null outside a function with a parameter list.
   */
  @Nullable
  public static JSParameterInserter build(JSReferenceExpression reference) {
    JSFunction function = PsiTreeUtil.getParentOfType(reference, JSFunction.class);
    return function == null || function.getParameterList() == null ? null : new JSParameterInserter(function);
  }

  public JSFunction getFunction() {
    return myFunction;
  }

  /**
   * A parameter after an optional one (marked optional or with a default value) must be optional too.
   */
  public boolean mustBeOptional() {
    for (JSParameter parameter : myFunction.getParameters()) {
      if (parameter.isOptional() || parameter.getInitializer() != null) return true;
    }
    return false;
  }

  /**
   * Inserts the parameter text (after the prefix) and returns the function's new parameter list.
   */
  public JSParameterList doInsert(String text, boolean optional, String prefix) {
    List<String> parameters = new ArrayList<String>();
    for (JSParameter parameter : myFunction.getParameters()) parameters.add(parameter.getText());
    int index = parameters.size();
    if (index > 0 && myFunction.getParameters()[index - 1].isRest()) index--;
    parameters.add(index, prefix + text);
    ASTNode function = JSChangeUtil.createStatementFromText(myFunction.getProject(), "function f(" + String.join(", ", parameters) + ") {}",
                                                           dialect());
    JSParameterList list = (JSParameterList)function.findChildByType(JSElementTypes.PARAMETER_LIST).getPsi();
    return (JSParameterList)myFunction.getParameterList().replace(list);
  }

  private com.intellij.lang.javascript.JSLanguageDialect dialect() {
    com.intellij.lang.javascript.JSLanguageDialect dialect = JSUtils.getDialect(myFunction.getContainingFile());
    return dialect != null ? dialect : JavaScriptSupportLoader.ECMA_SCRIPT_6;
  }
}
