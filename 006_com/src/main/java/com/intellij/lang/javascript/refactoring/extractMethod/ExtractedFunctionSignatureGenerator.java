/*
 * Builds the header text of a JavaScript function about to be extracted, either as a function
 * expression assigned to a name or as a function declaration. fun chooses the prefix from the
 * settings and the insertion place, then addMethodParams appends the parenthesised parameter list
 * and, for the ECMAScript 4 dialect, a return type. findClassRef looks at the tree around the
 * place to find a qualifier for the new name, and appendVariable with appendType renders each
 * parameter with its type.
 */
package com.intellij.lang.javascript.refactoring.extractMethod;

import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ExtractedFunctionSignatureGenerator {

  public String fun(JSExtractFunctionSettings settings, boolean isEcmaL4, PsiElement place) {
    final JSExtractFunctionSettings.ParametersInfo parametersInfo = JSExtractFunctionHandler.getNotNullParametersInfo(settings);

    final StringBuilder signature = new StringBuilder();
    final JSExtractFunctionHandler.IntroductionScope introductionScope = settings.getIntroductionScope();
    if (settings.makeFunctionExpression()) {
      // In a property context no prefix is written and the name takes ':' instead of ' = ', giving
      // e.g. "calc:function (".
      if (!JSExtractFunctionHandler.isPropertyContext(introductionScope.parent)) {
        // Inside "Foo.prototype.bar = function(){...}" the qualifier "Foo.prototype" is found, so
        // the header starts "Foo.prototype.calc = function ("; with no qualifier it falls back to
        // "var calc = function (".
        final PsiElement classRef = findClassRef(place);

        if (classRef != null) {
          signature.append(classRef.getText()).append(".");
        } else {
          signature.append("var ");
        }
      }
      //todo: escape method name
      signature.append(settings.getMethodName())
        .append(JSExtractFunctionHandler.isPropertyContext(introductionScope.parent) ? ":" : " = ")
        .append("function ");
    } else {
      if (isEcmaL4) {
        if (introductionScope.isClassContext()) {
          final JSAttributeList.AccessType type = settings.getAccessType();
          signature.append(JSVisibilityUtil.accessTypeToKeyword(type)).append(" ");
        }
        // Static is added when the settings ask for it, and also when the place itself is in a
        // static context.
        if (settings.makeStatic() || JSResolveUtil.calculateStaticFromContext(place)) {
          signature.append("static ");
        }
      }
      signature.append("function ").append(settings.getMethodName());
    }

    addMethodParams(isEcmaL4, place, parametersInfo, signature, introductionScope);

    return signature.toString();
  }

  protected void addMethodParams(boolean isEcmaL4,
                                 PsiElement place,
                                 JSExtractFunctionSettings.ParametersInfo parametersInfo,
                                 StringBuilder signature,
                                 JSExtractFunctionHandler.IntroductionScope introductionScope) {
    signature.append("(");
    // Tracks whether a parameter has been written yet, so ", " goes only between entries.
    boolean first = true;
    final List<JSVariable> parameters = JSExtractFunctionHandler.getOrderedParameters(parametersInfo);

    boolean arguments = false;
    for (JSVariable variable : parameters) {
      // Any reference to arguments is not written in order here but appended once after all other
      // parameters, so it always comes last.
      if (JSExtractFunctionHandler.isArgumentsReference(variable)) {
        arguments = true;
        continue;
      }
      final JSExtractFunctionSettings.ParameterInfo parameterInfo = parametersInfo.variableOptions.get(variable);
      // A parameter whose info is marked unused is dropped, while a variable with no info at all
      // is still written under its own name.
      if (parameterInfo != null && !parameterInfo.used) continue;
      if (!first) {
        signature.append(", ");
      }
      first = false;
      appendVariable(signature, variable, parameterInfo, isEcmaL4);
    }

    if (arguments) {
      if (!first) {
        signature.append(", ");
      }
      if (isEcmaL4) {
        // In the typed dialect arguments becomes a rest parameter, "... arguments".
        signature.append("... ");
      }
      signature.append("arguments");
    }

    signature.append(")");
    if (isEcmaL4) {
      String typeName = JSResolveUtil.getShortTypeName(introductionScope.returnType, true);

      // If the short name is ambiguous or resolves to something else at place, the full return
      // type is kept; e.g. "a.b.C" stays whole rather than becoming "C".
      if (JSResolveUtil.shortReferenceIsAmbiguousOrUnequal(typeName, place, introductionScope.returnType, true)) {
        typeName = introductionScope.returnType;
      }

      signature.append(":").append(typeName);
    }
  }

  public static PsiElement findClassRef(PsiElement place) {
    // Only the nearest enclosing function expression is checked; null comes back unless it is the
    // right side of an assignment to a qualified reference.
    final JSFunctionExpression expression = PsiTreeUtil.getParentOfType(place, JSFunctionExpression.class);
    if (expression != null) {
      final PsiElement parent = expression.getParent();
      if (parent instanceof JSAssignmentExpression) {
        final JSExpression lOperand = ((JSAssignmentExpression)parent).getLOperand();
        if (lOperand instanceof JSDefinitionExpression) {
          final JSExpression methodWeCurrentlyIn = ((JSDefinitionExpression)lOperand).getExpression();
          if (methodWeCurrentlyIn instanceof JSReferenceExpression) {
            final JSExpression qualifier = ((JSReferenceExpression)methodWeCurrentlyIn).getQualifier();
            if (qualifier != null) return qualifier;
          }
        }
      }
    }

    return null;
  }

  static void appendVariable(StringBuilder signature, JSVariable variable, JSExtractFunctionSettings.ParameterInfo parameterInfo, boolean isEcmaL4) {
    // A name from the parameter info takes priority over the variable's own name, and the same
    // holds for its type below.
    signature.append(parameterInfo != null ? parameterInfo.name : variable.getName());

    if (isEcmaL4) {
      final String type = parameterInfo != null ? parameterInfo.type : variable.getTypeString();
      // A missing type is written as "any" for TypeScript and as "*" otherwise.
      appendType(signature, JSResolveUtil.getShortenedType(type, variable), DialectDetector.isTypeScript(variable) ? "any" : "*");
    }
  }

  private static void appendType(StringBuilder signature, String type, String anyType) {
    signature.append(":");
    // An empty or null type becomes the dialect's any-type.
    signature.append(StringUtil.isEmpty(type) ? anyType : type);
  }
}
