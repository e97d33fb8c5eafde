/*
 * Adapts the JavaScript annotating visitor to CoffeeScript by overriding which checks run and how
 * their problems are reported. initTypeCheckers wires the shared reporter, a type checker and a
 * nested signature checker, and the other overrides consult them indirectly through the base
 * class. Word-form logical operators get keyword colouring. Return statements get no checks,
 * unresolved references get no quick fixes, and calls through a lone unqualified variable skip
 * call checks. The nested checker counts constructor parameters for class calls and skips argument
 * checks when splats appear.
 */
package org.bralarex.highlighter;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.highlighting.JSAnnotateHighlighterFilter;
import com.intellij.lang.javascript.inspections.JSCheckFunctionSignaturesInspection;
import com.intellij.lang.javascript.inspections.JSValidateTypesInspection;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSBinaryExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.impl.JSBinaryExpressionImpl;
import com.intellij.lang.javascript.validation.JSAnnotatingVisitor;
import com.intellij.lang.javascript.validation.JSAnnotatorProblemReporter;
import com.intellij.lang.javascript.validation.JSFunctionSignatureChecker;
import com.intellij.lang.javascript.validation.JSTypeChecker;
import com.intellij.lang.javascript.validation.ValidateTypesUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.tree.IElementType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bralarex.CsBundle;
import org.bralarex.lang.lexer.CoffeeScriptTokenTypes;
import org.jetbrains.annotations.Nullable;

public class CoffeeScriptAnnotatingVisitor extends JSAnnotatingVisitor {

  /**
   * Operator token types that may be written as words; a token type alone is not enough, because
   * the symbol and word spellings share it, so the text is also tested below.
   */
  final List<IElementType> OPERATOR_KEYWORDS = Arrays.asList(JSTokenTypes.ANDAND, JSTokenTypes.OROR, JSTokenTypes.EXCL,
      CoffeeScriptTokenTypes.EQ_EQ_EQ, CoffeeScriptTokenTypes.NOT_EQ_EQ);

  @Override
  protected void initTypeCheckers() {
    // The reporter is created first because the type checker's registerProblem and the nested
    // signature checker both read myProblemReporter. The signature checker is built last because
    // it takes myTypeChecker.
    myProblemReporter = new JSAnnotatorProblemReporter(myHolder);
    myTypeChecker = new JSTypeChecker<Annotation>() {
      public Annotation registerProblem(final PsiElement place,
                                        final String description,
                                        @Nullable final ProblemHighlightType highlightType,
                                        @Nullable final HighlightDisplayLevel customLevel,
                                        final LocalQuickFix... fix) {
        // Type problems are filed under the validate-types inspection's short name, so that
        // inspection's settings govern them.
        return myProblemReporter.registerProblem(place, description, highlightType, customLevel, JSValidateTypesInspection.SHORT_NAME, fix);
      }
    };

    myFunctionSignatureChecker = new CoffeeScriptFunctionSignatureChecker(myTypeChecker);
  }

  @Override
  public void visitJSBinaryExpression(final JSBinaryExpression node) {
    // Only the Impl class exposes getOperator, so other implementations get no colouring; super is
    // never called here, so the base handling of binary expressions does not run.
    if (node instanceof JSBinaryExpressionImpl) {
      PsiElement operator = ((JSBinaryExpressionImpl)node).getOperator();
      // Example: an ANDAND written as `and` contains letters and is coloured, while `&&` has the
      // same token type but no letters and is left alone.
      if (operator != null
        && OPERATOR_KEYWORDS.contains(operator.getNode().getElementType())
        && StringUtil.containsAlphaCharacters(operator.getText())) {
        // An info annotation with a null message only recolours the operator and shows no text.
        myHolder.createInfoAnnotation(operator, null).setTextAttributes(CoffeeScriptSyntaxHighlighter.KEYWORD);
      }
    }
  }

  @Override
  protected JSAnnotateHighlighterFilter getAnnotateHighlighterFilter(final PsiElement elt) {
    // The same filter is returned for every element; the argument is ignored.
    return CoffeeScriptAnnotateHighlighterFilter.INSTANCE;
  }

  /**
   * The caller's _fixes list is discarded and replaced by an empty one; every other argument
   * reaches super unchanged.
   */
  @Override
  protected void reportUnresolvedRefProblem(ProblemHighlightType unresolveReferenceHighlightType,
                                            List<LocalQuickFix> _fixes,
                                            PsiElement referenceNameElement,
                                            String message,
                                            String shortName) {
    // quick fixes are not offered for CoffeeScript
    super.reportUnresolvedRefProblem(unresolveReferenceHighlightType, Collections.<LocalQuickFix>emptyList(), referenceNameElement, message, shortName);
  }

  @Override
  protected void checkCallReferences(JSCallExpression jsCallExpression, JSReferenceExpression expression) {
    // All candidate targets are gathered so that the single-target test below can be made.
    final ResolveResult[] resolveResults = expression.multiResolve(false);

    // Skipped only when there is exactly one target, it is a variable and the call has no
    // qualifier, e.g. `f(1)` where f resolves to one local variable. Zero or several targets, or
    // `obj.f(1)`, go to the base check.
    if (resolveResults.length == 1 && resolveResults[0].getElement() instanceof JSVariable && expression.getQualifier() == null) {
      // calls through an unqualified variable are not checked
    } else {
      super.checkCallReferences(jsCallExpression, expression);
    }
  }

  /**
   * The empty body without a super call means no return statement receives any annotation.
   */
  @Override
  public void visitJSReturnStatement(final JSReturnStatement node) {
    // return statements are not validated
  }

  /**
   * Signature checker that reports through the outer visitor's problem reporter, counts
   * constructor arguments for class calls and skips argument checks when splats are used.
   */
  private class CoffeeScriptFunctionSignatureChecker extends JSFunctionSignatureChecker {
    public CoffeeScriptFunctionSignatureChecker(final JSTypeChecker typeChecker) {
      super(typeChecker);
    }

    /**
     * Signature problems go under the function-signatures inspection name with the generic
     * error-or-warning highlight type.
     */
    protected void registerProblem(final PsiElement place, final String description, final LocalQuickFix... fixes) {
      myProblemReporter.registerProblem(place, description, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, JSCheckFunctionSignaturesInspection.SHORT_NAME, fixes);
    }

    @Override
    public void checkFunction(JSCallExpression node, PsiElement element) {
      // A call resolving to a class is checked against that class's constructor; a class without a
      // constructor gets no count check at all.
      if (element instanceof JSClass) {
        final JSClass clazz = (JSClass)element;
        final JSFunction constructor = clazz.getConstructor();
        if (constructor != null) {
          // The minimum is the total minus optional parameters: three parameters with one optional
          // give a minimum of 2 and a maximum of 3.
          int mandatoryParameters = constructor.getParameters().length;
          for (JSParameter parameter : constructor.getParameters()) {
            if (parameter.isOptional()) {
              --mandatoryParameters;
            }
          }
          reportProblemIfNotExpectedCountOfParameters(node, mandatoryParameters, constructor.getParameters().length);
        }
      } else {
        super.checkFunction(node, element);
      }
    }

    public void reportProblemIfNotExpectedCountOfParameters(final JSCallExpression call, final int expectedMinCnt, final int expectedMaxCnt) {
      final JSArgumentList argumentList = call.getArgumentList();

      // A call with no argument list is reported as a mismatch whatever the expected counts are.
      if (argumentList == null ||
        argumentList.getArguments().length < expectedMinCnt ||
        argumentList.getArguments().length > expectedMaxCnt) {

        // Equal bounds use the single-count message; otherwise the range message, e.g. 4 arguments
        // against 2..3 reports the range 2 to 3.
        if (expectedMinCnt == expectedMaxCnt) {
          registerProblem(ValidateTypesUtil.getPlaceForSignatureProblem(call, argumentList),
            JSBundle.message("javascript.invalid.number.of.parameters", expectedMinCnt));
        } else {
          registerProblem(ValidateTypesUtil.getPlaceForSignatureProblem(call, argumentList),
            CsBundle.message("inspection.invalid.number.of.parameters.range", expectedMinCnt, expectedMaxCnt));
        }
      }
    }

    @Override
    protected void checkCallParameters(JSCallExpression call, @Nullable PsiElement element) {
      // A splat in any parameter of the target accepts a variable number of arguments, so the
      // count check is abandoned.
      if (element instanceof JSFunction) {
        for(JSParameter parameter: ((JSFunction)element).getParameters()){
          if (parameter.getNode().findChildByType(CoffeeScriptTokenTypes.SPLAT) != null){
            return;
          }
        }
      }

      final JSArgumentList argumentList = call.getArgumentList();
      // A splat inside the call's own arguments likewise makes the argument count unknown.
      if (argumentList != null && argumentList.getNode().findChildByType(CoffeeScriptTokenTypes.SPLAT) != null) {
        return;
      }

      super.checkCallParameters(call, element);
    }
  }
}
