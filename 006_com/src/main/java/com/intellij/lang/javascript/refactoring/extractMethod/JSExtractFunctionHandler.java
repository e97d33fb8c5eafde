package com.intellij.lang.javascript.refactoring.extractMethod;

import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

/** Extract Function for JavaScript: where the new function goes and which parameters it takes. */
public class JSExtractFunctionHandler {
  /** The place the new function is introduced in, and the type the extracted code returns. */
  public static class IntroductionScope {
    public final PsiElement parent;
    public final String returnType;

    public IntroductionScope(PsiElement parent, String returnType) {
      this.parent = parent;
      this.returnType = returnType;
    }

    /** Whether the function becomes a member of a class. */
    public boolean isClassContext() {
      return parent instanceof JSClass;
    }
  }

  /** Whether the function becomes a property of an object literal ("name: function"). */
  public static boolean isPropertyContext(PsiElement parent) {
    return parent instanceof JSObjectLiteralExpression;
  }

  public static JSExtractFunctionSettings.ParametersInfo getNotNullParametersInfo(JSExtractFunctionSettings settings) {
    JSExtractFunctionSettings.ParametersInfo info = settings.getParametersInfo();
    return info != null ? info : new JSExtractFunctionSettings.ParametersInfo();
  }

  /** The parameter variables in the order they are passed. */
  public static List<JSVariable> getOrderedParameters(JSExtractFunctionSettings.ParametersInfo parametersInfo) {
    return new ArrayList<>(parametersInfo.variableOptions.keySet());
  }

  /** The implicit "arguments" object of the enclosing function. */
  public static boolean isArgumentsReference(JSVariable variable) {
    return "arguments".equals(variable.getName());
  }
}
