/*
 * Checks each call against the signature of the function it calls, in plain JavaScript and
 * ECMAScript 6 only. createVisitor builds a type checker and a signature checker that both report
 * to the holder, then a visitor that finds each call's callee and hands it to the signature
 * checker. Unless myCheckGuessedTypes is set, callees whose return type and parameter types are
 * all undeclared are skipped, whether they are PSI functions or index proxies.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.index.JSIndexEntry;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.validation.JSAnnotatorProblemReporter;
import com.intellij.lang.javascript.validation.JSTypeChecker;
import com.intellij.lang.javascript.validation.JavaScriptFunctionSignatureChecker;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSCheckFunctionSignaturesInspection extends JSInspection {
  /**
   * The short name is derived from this class.
   */
  @NonNls public static final String SHORT_NAME = calcShortNameFromClass(JSCheckFunctionSignaturesInspection.class);
  /**
   * Bound by name to the options checkbox; when false, only functions with an explicitly declared
   * return or parameter type are checked.
   */
  public boolean myCheckGuessedTypes;

  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return JSBundle.message("js.validate.signature.inspection.name");
  }

  @Override
  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WEAK_WARNING;
  }

  @Override
  public JComponent createOptionsPanel() {
    return createSingleCheckboxOptionsPanelWithHint(
      JSBundle.message("js.check.function.signature.guess.optionality"), JSBundle.message("js.check.function.signature.guess.optionality.hint"),
      "myCheckGuessedTypes"
    );
  }

  @Override
  @NotNull
  protected JSElementVisitor createVisitor(final ProblemsHolder holder, final LocalInspectionToolSession session) {

    final JSTypeChecker<Void> typeChecker = new JSTypeChecker<Void>() {
      @Override
      public Void registerProblem(final PsiElement place,
                                          final String message,
                                          final @Nullable ProblemHighlightType highlightType,
                                          final @Nullable HighlightDisplayLevel displayLevel,
                                          final LocalQuickFix... quickFixes) {
        // The reported range is shortened first and then made relative to the element; for
        // example, if place starts at 100 and the short range is 104 to 110, the holder gets 4 to
        // 10.
        final TextRange originalWholeRange = place.getTextRange();
        final TextRange subRange = JSAnnotatorProblemReporter.shortenTextRange(place, originalWholeRange);

        holder.registerProblem(
          place, subRange.shiftRight(-place.getTextRange().getStartOffset()), message, quickFixes
        );
        // The Void result is always null.
        return null;
      }
    };
    // Signature problems are reported on the whole element, with no shortened range.
    final JavaScriptFunctionSignatureChecker functionSignatureChecker = new JavaScriptFunctionSignatureChecker(typeChecker) {
      @Override
      protected void registerProblem(final PsiElement place, final String message, final LocalQuickFix... quickFixes) {
        holder.registerProblem(place, message, quickFixes);
      }
    };

    final JSElementVisitor visitor = new JSElementVisitor() {
      @Override
      public void visitJSCallExpression(JSCallExpression node) {
        final DialectOptionHolder dialect = DialectDetector.dialectOfElement(node);
        // Calls with no detected dialect, or in a non-JavaScript dialect other than ECMAScript 6,
        // are skipped.
        if (dialect == null || (!dialect.isJavaScript() && dialect != DialectOptionHolder.ECMA_6)) {
          return;
        }

        JSExpression methodExpression = node.getMethodExpression();

        // Parentheses are removed, so a call such as (foo)(1) is checked against foo itself.
        if (methodExpression instanceof JSParenthesizedExpression) {
          methodExpression = JSUtils.unparenthesize(methodExpression);
        }

        // A reference callee is resolved before checking; an inline function expression callee is
        // checked directly, under the same explicit-signature rule.
        if (methodExpression instanceof JSReferenceExpression) {
          final PsiElement resolve = ((JSReferenceExpression)methodExpression).resolve();
          // Unresolved or invalid targets are not checked.
          if (resolve != null && resolve.isValid()) {
            boolean checkFunction = true;
            if (!myCheckGuessedTypes) {
              // Without guessed types, the resolved element is turned into its possible function,
              // and that function is skipped when none of its signature is explicit.
              PsiElement function = JSPsiImplUtils.calculatePossibleFunction(resolve, false);
              if (function instanceof JSFunction && !signatureIsExplicitlyDeclared((JSFunction)function)) {
                checkFunction = false;
              } else if (function instanceof JSNamedElementProxy &&
                         BaseJSSymbolProcessor.isFunctionSymbol(((JSNamedElementProxy)function).getType()) &&
                         !signatureIsExplicitlyDeclared((JSNamedElementProxy)function)) {
                checkFunction = false;
              }
            }

            if (checkFunction) functionSignatureChecker.checkFunction(node, resolve);
          }
        } else if (methodExpression instanceof JSFunctionExpression &&
                   (myCheckGuessedTypes || signatureIsExplicitlyDeclared((JSFunctionExpression)methodExpression))) {
          functionSignatureChecker.checkFunction(node, methodExpression);
        }
      }

      // True when the return type or any parameter type is explicitly declared; a function with no
      // parameters depends only on its return type.
      private boolean signatureIsExplicitlyDeclared(final @NotNull JSFunction function) {
        final JSType returnType = function.getReturnType();
        if (returnType != null && returnType.getSource().isExplicitlyDeclared()) {
          return true;
        }

        JSParameter[] parameters = function.getParameters();
        if (parameters.length == 0) return false;

        for (JSParameter parameter : parameters) {
          JSType type = parameter.getType();
          if (type != null && type.getSource().isExplicitlyDeclared()) {
            return true;
          }
        }
        return false;
      }

      // Index-based version of the same rule, using the explicit-type flags stored on the index
      // items of the function and of its parameters.
      private boolean signatureIsExplicitlyDeclared(@NotNull JSNamedElementProxy function) {
        if (function.getIndexItem().isTypeExplicitlyDeclared()) return true;

        List<JSNamedElementProxy> parameters = JSIndexEntry.getParametersProxies(function);
        if (parameters.isEmpty()) return false;

        for (JSNamedElementProxy parameter: parameters) {
          if (parameter.getIndexItem().isTypeExplicitlyDeclared()) {
            return true;
          }
        }

        return false;
      }
    };

    return visitor;
  }
}
