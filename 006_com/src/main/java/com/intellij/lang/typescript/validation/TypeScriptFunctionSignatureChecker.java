/*
 * Checks TypeScript call and new expressions against the signature they resolve to, and reports
 * errors through the reporter given at construction. checkFunction first turns the resolved
 * element into something callable: a class becomes the constructor matching the arguments, a
 * property signature becomes its function type, and a getter becomes the function its return type
 * comes from. The JavaScript base checker then checks the call, with parameter types adjusted for
 * generics by the overrides below. A variable whose type is not a plain function type gets a final
 * callability check.
 */
package com.intellij.lang.typescript.validation;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.ecmascript6.TypeScriptResolveProcessor;
import com.intellij.lang.javascript.ecmascript6.TypeScriptUtil;
import com.intellij.lang.javascript.inspections.JSCheckFunctionSignaturesInspection;
import com.intellij.lang.javascript.inspections.JSValidateTypesInspection;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunction;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.types.JSFunctionTypeImpl;
import com.intellij.lang.javascript.validation.JSFunctionSignatureChecker;
import com.intellij.lang.javascript.validation.JSProblemReporter;
import com.intellij.lang.javascript.validation.JSTypeChecker;
import com.intellij.lang.javascript.validation.ValidateTypesUtil;
import com.intellij.lang.typescript.resolve.TypeScriptGenericTypesEvaluator;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.Nullable;

public class TypeScriptFunctionSignatureChecker extends JSFunctionSignatureChecker {
  /**
   * Receives every problem this checker reports. Base-class reports made through registerProblem
   * go out under the validate-types inspection name, while the direct reports in checkFunction use
   * the function-signatures name.
   */
  private final JSProblemReporter<Annotation> myReporter;

  public TypeScriptFunctionSignatureChecker(JSTypeChecker<Annotation> typeChecker, JSProblemReporter<Annotation> reporter) {
    super(typeChecker);
    myReporter = reporter;
  }

  @Override
  protected void registerProblem(PsiElement place, String message, LocalQuickFix... fixes) {
    myReporter.registerProblem(place, message, ProblemHighlightType.GENERIC_ERROR, null, JSValidateTypesInspection.SHORT_NAME, fixes);
  }

  @Override
  public void checkFunction(JSCallExpression node, PsiElement element) {
    if (element instanceof JSClass) {
      // Resolve the constructor that matches the call arguments explicitly and check the call against it.
      ResolveResult resolveResult =
        TypeScriptUtil.resolveConstructorMatchingArguments((JSClass)element, node.getMethodExpression());
      final PsiElement resolveResultElement = resolveResult.getElement();
      if (!(resolveResultElement instanceof JSFunction)) {
        // With no matching constructor only a call without arguments is valid, so new Foo() passes
        // and new Foo(1) is reported as expecting 0 parameters; the base check never sees the
        // class element.
        if (node.getArguments().length > 0) {
          myReporter.registerProblem(
            ValidateTypesUtil.getPlaceForSignatureProblem(node, node.getArgumentList()), JSBundle.message("javascript.invalid.number.of.parameters", 0),
            ProblemHighlightType.GENERIC_ERROR,
            null,
            JSCheckFunctionSignaturesInspection.SHORT_NAME
          );
        }
        return;
      }
      element = resolveResultElement;
    }
    else if (element instanceof TypeScriptPropertySignature) {
      TypeScriptType type = ((TypeScriptPropertySignature) element).getType();
      // When a property's type is not a function type literal, the argument types are matched
      // against the property itself, and a non-null result is a message key for the bundle. The
      // base check is skipped in that case.
      if (!(type instanceof JSFunction)) {
        final JSArgumentList argumentList = node.getArgumentList();
        List<JSType> argumentTypes = ValidateTypesUtil.getArgumentTypes(argumentList);
        String message = TypeScriptResolveProcessor.checkParameterTypes(Ref.create(element), argumentTypes, null, node instanceof JSNewExpression);

        if (message != null) {
          myReporter.registerProblem(
            ValidateTypesUtil.getPlaceForSignatureProblem(node, argumentList), JSBundle.message(message), ProblemHighlightType.GENERIC_ERROR,
            null, JSCheckFunctionSignaturesInspection.SHORT_NAME
          );
        }

        return;
      }
      // The function type literal stands in for the property, so its parameters are checked like
      // those of a declared function.
      element = type;

    } else if (element instanceof TypeScriptFunction && ((TypeScriptFunction)element).isGetProperty()) {
      JSType type = ((TypeScriptFunction)element).getReturnType();

      // The getter is redirected only when the source of its return type is a function; otherwise
      // the getter itself is checked.
      if (type != null) {
        PsiElement e = type.getSource().getSourceElement();
        if (e instanceof JSFunction) element = e;
      }
    }
    super.checkFunction(node, element);

    // A variable typed by something other than a plain function type is checked here by asking
    // whether its type accepts the argument types, with new expressions flagged as construction.
    if (element instanceof JSVariable) {
      JSType type = ((JSVariable)element).getType();

      if (!(type instanceof JSFunctionTypeImpl)) {
        boolean toCall = JSTypeUtils.canBeCalledWithArguments(
          type, ValidateTypesUtil.getArgumentTypes(
          node.getArgumentList()),
          node instanceof JSNewExpression
        );
        if (!toCall) {
          myReporter.registerProblem(
            ValidateTypesUtil.getPlaceForSignatureProblem(node, node.getArgumentList()),
            JSBundle.message("javascript.argument.types.mismatch"),
            ProblemHighlightType.GENERIC_ERROR,
            null,
            JSCheckFunctionSignaturesInspection.SHORT_NAME
          );
        }
      }
    }
  }

  @Override
  protected void checkCallArgumentType(JSParameter parameter, JSExpression expression, JSCallExpression node, JSFunction resolveResult) {
    JSType type = parameter.getType();
    // Generic parameters in the declared type are replaced using the call before the argument is
    // checked, and the parameter is passed as the element tied to any mismatch.
    type = addGenericTypesFromCall(type, node, resolveResult);
    myTypeChecker.checkExpressionIsAssignableToType(expression, type, "javascript.argument.type.mismatch", parameter);
  }

  @Contract("!null, _, _ -> !null")
  @Nullable
  @Override
  protected JSType addGenericTypesFromCall(@Nullable JSType type, JSCallExpression callExpression, PsiElement resolveResult) {
    // Types without generic parameters are returned unchanged. Otherwise the type is first
    // evaluated in the context of the callee expression, and then the substitutions taken from the
    // call are applied: if they map T to number, a parameter typed T is checked as number. With no
    // substitutions, the evaluated type is returned.
    if (JSTypeUtils.hasGenericParameter(type)) {
      type = TypeScriptGenericTypesEvaluator.getInstance().evaluateGenerics(type, callExpression.getMethodExpression(), null);
      Map<String, JSType> substitutions =
        TypeScriptResolveProcessor.addGenericArgumentsFromCall(resolveResult, callExpression, null);

      if (substitutions != null && !substitutions.isEmpty()) {
        return JSTypeUtils.applyGenericArguments(type, substitutions);
      }
    }
    return type;
  }

  @Override
  protected boolean obtainNextMatchedParams(int[] matchedParams, JSParameter[] parameters) {
    // Always false, so the base checker is never offered another parameter matching.
    return false;
  }
}
