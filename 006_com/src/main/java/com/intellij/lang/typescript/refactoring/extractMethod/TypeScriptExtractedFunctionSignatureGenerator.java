/*
 * Generates the header of an extracted TypeScript method. Outside a class it defers to the
 * JavaScript generator; inside one it appends the access modifier, static keyword, name and
 * parameters in that order.
 */
package com.intellij.lang.typescript.refactoring.extractMethod;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.lang.javascript.refactoring.extractMethod.ExtractedFunctionSignatureGenerator;
import com.intellij.lang.javascript.refactoring.extractMethod.JSExtractFunctionHandler;
import com.intellij.lang.javascript.refactoring.extractMethod.JSExtractFunctionSettings;
import com.intellij.psi.PsiElement;

public class TypeScriptExtractedFunctionSignatureGenerator extends ExtractedFunctionSignatureGenerator {

  @Override
  public String fun(JSExtractFunctionSettings settings, boolean ecmaL4, PsiElement anchor) {

    final JSExtractFunctionHandler.IntroductionScope introductionScope = settings.getIntroductionScope();
    final JSExtractFunctionSettings.ParametersInfo parametersInfo = JSExtractFunctionHandler.getNotNullParametersInfo(settings);

    if (!introductionScope.isClassContext()) {
      return super.fun(settings, ecmaL4, anchor);
    }

    final StringBuilder signature = new StringBuilder();

    final JSAttributeList.AccessType accessType = settings.getAccessType();
    // Public is left implicit, so only other access types emit a keyword.
    if (accessType != JSAttributeList.AccessType.PUBLIC) {
      signature.append(JSVisibilityUtil.accessTypeToKeyword(accessType)).append(" ");
    }
    // Static is added when the user asked for it or when the anchor already sits in a static
    // context, so a private static method calc gives private static calc followed by its
    // parameters.
    if (settings.makeStatic() || JSResolveUtil.calculateStaticFromContext(anchor)) {
      signature.append("static ");
    }

    signature.append(settings.getMethodName());

    addMethodParams(ecmaL4, anchor, parametersInfo, signature, introductionScope);

    return signature.toString();
  }
}
