/*
 * Builds the type hint shown for a JavaScript or TypeScript element at the caret. getExpressionsAt
 * picks the candidate elements around the caret. getInformationHint then runs each one through
 * getTypeForDocumentation, expandTypesForPresentation, getNonEmptyPresentableType and
 * getEscapedMembersPresentation, in that order. The result is an HTML-escaped type string,
 * followed by an indented list of merged members when the type is a union or intersection.
 */
package com.intellij.lang.javascript.actions;

import com.intellij.lang.ExpressionTypeProvider;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSContextTypeEvaluator;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpectedTypeKind;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSRecordType;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeDeclarationOwner;
import com.intellij.lang.javascript.psi.JSTypeEvaluationResult;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.resolve.JSEvaluateContext;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.JSTypeEvaluator;
import com.intellij.lang.javascript.psi.types.JSAnyType;
import com.intellij.lang.javascript.psi.types.JSCompositeTypeImpl;
import com.intellij.lang.javascript.psi.types.JSFunctionTypeImpl;
import com.intellij.lang.javascript.psi.types.JSGenericTypeImpl;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSRecordTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeImpl;
import com.intellij.lang.javascript.psi.types.JSUnionOrIntersectionType;
import com.intellij.lang.typescript.resolve.TypeScriptGenericTypesEvaluator;
import com.intellij.psi.PsiElement;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.util.Function;
import com.intellij.xml.util.XmlStringUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSShowTypeInfoAction extends ExpressionTypeProvider<PsiElement> {

  public static final String UNKNOWN_TYPE_TEXT = "<unknown type>";

  @NotNull
  @Override
  public String getInformationHint(@NotNull PsiElement element) {
    // Expansion runs before any rendering, so the main text and the member list both see the type
    // with its aliases resolved.
    JSType type = expandTypesForPresentation(getTypeForDocumentation(element));
    String presentableType = getNonEmptyPresentableType(type, (JSElement)element);
    // Only the type text is escaped here; the member part escapes each member on its own, so the
    // markup it adds between members stays live.
    return XmlStringUtil.escapeString(presentableType) + getEscapedMembersPresentation(type);
  }

  @Nullable
  public static JSType getTypeForDocumentation(@NotNull PsiElement element) {
    // Elements that are none of the three kinds below keep a null type, which
    // getNonEmptyPresentableType renders as unknown or any.
    JSType type = null;
    if (element instanceof JSExpression) {
      type = JSResolveUtil.getExpressionJSType((JSExpression)element);
    }
    else if (element instanceof JSParameter) {
      type = ((JSParameter)element).getType();
      // Contextual inference runs only when there is no type element at all; a written annotation
      // that does not resolve keeps the null type.
      if (type == null && ((JSParameter)element).getTypeElement() == null) {
        type = JSContextTypeEvaluator.getParameterType((JSParameter)element, new JSEvaluateContext(element.getContainingFile()), JSExpectedTypeKind.CONTEXTUAL);
      }
    }
    else if (element instanceof JSTypeDeclarationOwner) {
      type = ((JSTypeDeclarationOwner)element).getType();
      if (type == null) {
        // A declaration owner without an explicit type falls back to full type evaluation, and
        // that evaluation may itself yield null.
        JSTypeEvaluationResult typeEvaluationResult = JSTypeEvaluator.getElementType(element);
        type = typeEvaluationResult != null ? typeEvaluationResult.getType() : null;
      }
    }

    // When the element's direct parent is a call or new expression, the shown type is instantiated
    // with this call's generic arguments.
    if (type != null && element instanceof JSExpression && element.getParent() instanceof JSCallExpression) {
      JSCallExpression method = (JSCallExpression)element.getParent();
      // The flag passed to getFunctionType is whether the call is a new expression.
      List<JSType> functions = JSTypeUtils.getFunctionType(type, method instanceof JSNewExpression).collect(Collectors.toList());
      // Zero or several signatures, as with overloads, skip instantiation, and the raw type is
      // returned unchanged.
      if (functions.size() == 1) {
        JSType functionType = functions.get(0);
        if (functionType instanceof JSFunctionTypeImpl) {
          return TypeScriptGenericTypesEvaluator.applyTypeScriptGenericArguments((JSFunctionTypeImpl)functionType, method);
        }
      }
    }
    return type;
  }

  @NotNull
  @Override
  public String getErrorHint() {
    return JSBundle.message("js.show.type.info.action.error");
  }

  @NotNull
  @Override
  public List<PsiElement> getExpressionsAt(@NotNull PsiElement elementAt) {
    // Walks from elementAt outward through its ancestors, innermost first; plain function
    // expressions are dropped, but those for which isArrowFunction returns non-null are kept.
    List<PsiElement> expressions = SyntaxTraverser.psiApi().parents(elementAt).filter(element ->
        (element instanceof JSExpression && (!(element instanceof JSFunctionExpression) || JSPsiImplUtils.isArrowFunction((JSFunctionExpression)element) != null)) ||
        element instanceof JSVariable).toList();
    return expressions;
  }

  @NotNull
  public static String getNonEmptyPresentableType(@Nullable JSType type, @NotNull JSElement context) {
    // A missing type shows as the unknown-type text outside TypeScript, while in TypeScript it is
    // shown as any.
    if (type == null) {
      if (!DialectDetector.isTypeScript(context)) {
        return UNKNOWN_TYPE_TEXT;
      }
      type = JSAnyType.get(context, false);
    }
    return type.getTypeText(JSType.TypeTextFormat.PRESENTABLE);
  }

  @NotNull
  public static String getEscapedMembersPresentation(@Nullable JSType type) {
    // Only union and intersection types get a member list; asRecordType merges their members into
    // one record.
    if (!(type instanceof JSUnionOrIntersectionType)) {
      return "";
    }
    JSRecordType recordType = type.asRecordType();
    List<JSRecordType.TypeMember> members = recordType.getTypeMembers();
    if (members.isEmpty()) {
      return "";
    }
    // The anonymous subclass overrides getTypeText to put each member on its own line, indented
    // with two non-breaking spaces and using the ": " separator. Escaping each member's text
    // separately leaves the added markup unescaped.
    return new JSRecordTypeImpl(recordType.getSource(), members) {
      @NotNull
      @Override
      public String getTypeText(TypeTextFormat format) {
        StringBuilder builder = new StringBuilder();
        String separator = getTypeSeparator(format, ": ");
        char quote = getQuote(format);
        for (TypeMember member : getTypeMembers()) {
          builder.append("<br>&nbsp;&nbsp;");
          StringBuilder memberText = new StringBuilder();
          member.appendMemberPresentation(format, memberText, separator, quote);
          builder.append(XmlStringUtil.escapeString(memberText.toString()));
        }
        return builder.toString();
      }
    }.getTypeText(JSType.TypeTextFormat.PRESENTABLE);
  }

  @Nullable
  public static JSType expandTypesForPresentation(@Nullable JSType type) {
    if (type == null) {
      return null;
    }
    // The type is first reduced to its valuable form and, if composite, optimized, so the
    // transform works on a simplified tree.
    type = JSCompositeTypeImpl.optimizeTypeIfComposite(JSTypeUtils.getValuableType(type));
    // The function passes itself back into transformTypeHierarchy, so aliases and generics nested
    // at any depth get expanded.
    Function<JSType, JSType> f = new Function<JSType, JSType>() {
      @Override
      public JSType fun(@NotNull JSType el) {
        if (el instanceof JSTypeImpl) {
          JSType alias = ((JSTypeImpl)el).getTypedef();
          if (alias != null) return alias.transformTypeHierarchy(this);
        }
        if (el instanceof JSGenericTypeImpl) {
          JSType typeImpl = ((JSGenericTypeImpl)el).getType();
          JSType expandedType = typeImpl.transformTypeHierarchy(this);
          // A generic whose base expands to a named type is kept as written, so the generic form
          // stays readable instead of being substituted.
          if (expandedType instanceof JSNamedType) {
            return el;
          }
          JSType substitute = el.substitute();
          // The identity checks here and below stop the recursion once substitution or
          // getValuableType changes nothing; without them the transform would recurse on the same
          // type forever.
          if (substitute == el) return el;
          return substitute.transformTypeHierarchy(this);
        }

        JSType t = JSTypeUtils.getValuableType(el, false);
        if (t == el) return el;
        return t.transformTypeHierarchy(this);
      }
    };

    return type.transformTypeHierarchy(f);
  }
}
