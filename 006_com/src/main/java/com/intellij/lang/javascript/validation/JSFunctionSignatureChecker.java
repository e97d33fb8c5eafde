/*
 * Validates JavaScript call expressions against the signature of whatever the callee resolves to,
 * reporting argument count and argument type problems. checkFunction dispatches on the resolved
 * element: functions and function-symbol index proxies go to checkCallParameters, variables go to
 * canBeCalledWithArguments, and implicit get/set proxies are checked as one-argument setters or
 * zero-argument getters. checkCallParameters first compares the argument count with the parameter
 * range, then maps each argument to a parameter index, trying alternative mappings when optional
 * or rest parameters allow several. Per-argument type checks go through the shared myTypeChecker;
 * other problems go to the abstract registerProblem.
 */
package com.intellij.lang.javascript.validation;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.highlighting.JSFixFactory;
import com.intellij.lang.javascript.index.JSIndexEntry;
import com.intellij.lang.javascript.index.JSNamedElementIndexItem;
import com.intellij.lang.javascript.index.JSNamedElementIndexItemBase;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSParameterTypeDecorator;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.types.JSFunctionTypeImpl;
import com.intellij.openapi.util.Trinity;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.templateLanguages.OuterLanguageElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JSFunctionSignatureChecker extends JSElementVisitor {
  /**
   * Receives the per-argument assignability checks; count, missing-argument and whole-signature
   * problems are sent to registerProblem instead.
   */
  protected final JSTypeChecker<?> myTypeChecker;

  public JSFunctionSignatureChecker(JSTypeChecker<?> typeChecker) {
    this.myTypeChecker = typeChecker;
  }

  /**
   * Sink for the count, missing-argument and whole-signature problems found here; fixes may be
   * empty.
   */
  protected abstract void registerProblem(PsiElement place, String message, final LocalQuickFix... fixes);

  /**
   * Element kinds other than functions, variables and index proxies are ignored without a report.
   */
  public void checkFunction(final JSCallExpression node, PsiElement resolveResult2) {
    resolveResult2 = JSPsiImplUtils.calculatePossibleFunction(resolveResult2, false);

    if (resolveResult2 instanceof JSFunction) {
      JSFunction function = (JSFunction) resolveResult2;

      JSType returnType;
      // A getter with a callable return type is being called through its returned value, so its
      // own parameters must not be checked against these arguments; under new the return type must
      // be a constructor type.
      if (function.isGetProperty() && ( (returnType = function.getReturnType()) != null) &&
          isCallableType(node instanceof JSNewExpression, returnType)) {
        return;
      }

      JSParameterList parameterList = function.getParameterList();
      // A function without a parameter list is not checked at all.
      if (parameterList != null) {
        checkCallParameters(node, function);
      }
    }
    else if (resolveResult2 instanceof JSVariable) {
      JSVariable variable = (JSVariable) resolveResult2;
      JSType type;

      type = variable.getType();

      // Only types that resolve to a function type are checked; any other type passes silently.
      canBeCalledWithArguments(type, node);
    }
    else if (resolveResult2 instanceof JSNamedElementProxy) {
      JSNamedElementIndexItemBase.NamedItemType type = ((JSNamedElementProxy)resolveResult2).getType();
      // For implicit get/set functions from the index, a name starting with "set" means one
      // argument of the element's type, and any other name means none.
      if (type == JSNamedElementIndexItemBase.NamedItemType.ImplicitFunction &&
          (((JSNamedElementProxy)resolveResult2).getIndexItem().hasProperty(JSNamedElementIndexItem.Property.GetFunction) ||
           ((JSNamedElementProxy)resolveResult2).getIndexItem().hasProperty(JSNamedElementIndexItem.Property.SetFunction))
        ) {
        PsiNamedElement namedElement = (PsiNamedElement) resolveResult2;
        JSType type1 = JSIndexEntry.getElementType(namedElement);
        String name = namedElement.getName();
        if (type1 == null || name == null) return;
        if (StringUtil.startsWith(name, "set")) {
          JSArgumentList list = node.getArgumentList();

          // The count is reported even when the list is null, in which case the type check below
          // is skipped.
          reportProblemIfNotExpectedCountOfParameters(node, 1, "one");
          if (list != null) {
            JSExpression[] arguments = list.getArguments();
            if (arguments.length >= 1
               ) {
              // Only the first argument is type-checked; any extra ones already triggered the
              // count problem.
              myTypeChecker.checkExpressionIsAssignableToType(arguments[0], type1, "javascript.argument.type.mismatch", null);
            }
          }
        } else {
          reportProblemIfNotExpectedCountOfParameters(node, 0, "zero");
        }
      } else if (BaseJSSymbolProcessor.isFunctionSymbol(((JSNamedElementProxy)resolveResult2).getType())) {
        checkCallParameters(node, resolveResult2);
      } else {
        JSType type1 = JSIndexEntry.getElementType((JSNamedElementProxy)resolveResult2);
        if (type1 != null) {
          JSArgumentList list = node.getArgumentList();
          // For other proxies with a function-like type, the whole argument type list is tested at
          // once, giving one problem without per-argument detail.
          if (list != null && JSTypeUtils.hasFunctionType(type1)) {
            JSExpression[] arguments = list.getArguments();
            List<JSType> args = new ArrayList<>(arguments.length);
            for (JSExpression next : arguments) {
              JSType argType = JSResolveUtil.getExpressionJSType(next);
              args.add(argType);
            }
            if (!JSTypeUtils.canBeCalledWithArguments(type1, args, node instanceof JSNewExpression)) {
              registerProblem(ValidateTypesUtil.getPlaceForSignatureProblem(node, list), JSBundle.message("javascript.argument.types.mismatch"));
            }
          }
        }
      }
    }
  }

  public void reportProblemIfNotExpectedCountOfParameters(final JSCallExpression node, int count, String countString) {
    JSArgumentList list;
    // A missing argument list is a mismatch even when the expected count is zero.
    if ((list = node.getArgumentList()) == null || list.getArguments().length != count) {
      registerProblem(
          ValidateTypesUtil.getPlaceForSignatureProblem(node, list),
          JSBundle.message("javascript.invalid.number.of.parameters",
                           countString
          )
      );
    }
  }

  /**
   * new requires a constructor type; a plain call requires a function type.
   */
  protected boolean isCallableType(boolean inNewExpression, @NotNull JSType type) {
    return inNewExpression ? JSTypeUtils.hasConstructorType(type):JSTypeUtils.hasFunctionType(type);
  }

  /**
   * Pairs arguments with parameters in order and reuses a rest parameter's type for every later
   * argument. With parameters (a, ...r) and three arguments: the first is checked against a, the
   * second against r, which sets restType, and the third against r again. A surplus argument
   * without rest reports once and stops.
   */
  private void canBeCalledWithArguments(JSType type, final JSCallExpression node) {
    type = JSTypeUtils.resolveType(type);

    if (type instanceof JSFunctionTypeImpl) {
      final JSArgumentList list = node.getArgumentList();
      final JSExpression[] arguments = node.getArguments();
      List<JSParameterTypeDecorator> parameters = ((JSFunctionTypeImpl)type).getParameters();
      Iterator<JSParameterTypeDecorator> myIterator = parameters.iterator();
      JSType restType = null;

      for(JSExpression argument:arguments) {
        JSParameterTypeDecorator nextDecorator = null;

        JSType next;
        if (restType != null) next = restType;
        else if (!myIterator.hasNext()) {
          registerProblem(ValidateTypesUtil.getPlaceForSignatureProblem(node, list), JSBundle.message("javascript.invalid.number.of.parameters", parameters.size()));
          return;
        } else {
          next = (nextDecorator = myIterator.next()).getType();
        }
        // nextDecorator stays null once restType is set, so restType is assigned only once.
        if (nextDecorator != null && nextDecorator.isRest()) {
          restType = nextDecorator.getType();
        }

        myTypeChecker.checkExpressionIsAssignableToType(argument, next,"javascript.argument.type.mismatch", null);
      }

      // Only the first unconsumed parameter is examined; if it is neither optional nor rest,
      // arguments are missing.
      if (myIterator.hasNext()) {
        final JSParameterTypeDecorator next = myIterator.next();
        if (!next.isOptional() && !next.isRest()) {
          registerProblem(ValidateTypesUtil.getPlaceForSignatureProblem(node, list),JSBundle.message("javascript.invalid.number.of.parameters", parameters.size()));
        }
      }
    }
  }

  /**
   * Runs in two phases: the count check, which returns after any out-of-range count, then the type
   * check over argument-to-parameter mappings.
   */
  protected void checkCallParameters(final JSCallExpression node, @Nullable final PsiElement resolveResultFunction) {
    JSFunction resolveResult = null;
    if (resolveResultFunction != null) {
      PsiElement realElement = null;
      // Unwrapping happens only when call and callee share a file; otherwise realElement stays
      // null and the proxy's mirror element is used.
      boolean sameFile = node.getContainingFile() == resolveResultFunction.getContainingFile();
      if (sameFile) {
        realElement = JSResolveUtil.unwrapProxy(resolveResultFunction);
      }
      if (realElement instanceof JSProperty) {
        realElement = ((JSProperty)realElement).getValue();
      } else if (realElement instanceof JSVariable) {
        realElement = ((JSVariable)realElement).getInitializer();
      }
      // Preference order: the element itself if it is a function, then an unwrapped property value
      // or variable initializer that is a function, then the mirror element.
      resolveResult =
        (JSFunction) (resolveResultFunction instanceof JSFunction? resolveResultFunction
          :realElement instanceof JSFunction ? realElement : ((JSNamedElementProxy) resolveResultFunction).getMirrorElement());
    }
    JSParameter[] parameters = resolveResult != null ? resolveResult.getParameters() : JSParameter.EMPTY_ARRAY;
    JSArgumentList list;

    list = node.getArgumentList();

    final Object children = PsiTreeUtil.getChildrenOfType(list, OuterLanguageElement.class);
    // getChildrenOfType returns null when there are no such children, so any template-language
    // fragment among the arguments skips both checks.
    if (children != null) return;

    JSExpression[] expressions = list != null ? list.getArguments(): JSExpression.EMPTY_ARRAY;

    // When the resolved function references arguments, the count check is skipped and only types
    // are checked.
    if (resolveResult == null || !resolveResult.isReferencesArguments()) {
      if (resolveResultFunction instanceof JSNamedElementProxy &&
          ((JSNamedElementProxy)resolveResultFunction).getIndexItem().getType() == JSNamedElementIndexItemBase.NamedItemType.ImplicitFunction &&
          parameters.length == 0 &&
          !((JSNamedElementProxy)resolveResultFunction).getIndexItem().isTypeExplicitlyDeclared()
         ) {
        // implicit function without declared parameters: argument count is not checked
      }
      else {
        final Trinity<Integer, Integer, Boolean> trinity = ValidateTypesUtil.getMinMaxParameters(parameters);
        int minCount = trinity.first;
        int maxCount = trinity.second;
        if (expressions.length < minCount || expressions.length > maxCount) {
          // Example: min 1 and max 3 give "1..3", min 2 and max 2 give "2", and with the third
          // flag set min 1 gives "1 or more".
          String countText = trinity.third?(trinity.first + " or more"):(trinity.first +
                                                                        (!trinity.first.equals(trinity.second) ? (".." + trinity.second) : ""));
          LocalQuickFix[] fixes;

          if (resolveResult != null) {
            // The change-signature fix targets the first top method when it differs from
            // resolveResult, otherwise the originally resolved element.
            final JSFunction jsFunction = JSInheritanceUtil.findTopMethods(resolveResult).iterator().next();
            final PsiElement nodeToChangeSignature = jsFunction != resolveResult ? jsFunction : resolveResultFunction;
            final LocalQuickFix fixToChangeSignature = JSFixFactory.getInstance().changeSignatureFix(nodeToChangeSignature, expressions);
            fixes = new LocalQuickFix[]{ fixToChangeSignature };
          }
          else {
            fixes = LocalQuickFix.EMPTY_ARRAY;
          }
          boolean skip = false;
          if (expressions.length == 1 && "window".equalsIgnoreCase(expressions[0].getText()) && parameters.length == 2) {
            skip = true; // skip one spec case
          }
          if (list != null && list.hasSpreadElement() && expressions.length < minCount) {
            skip = true; // skip another spec case - spread operator permits to have incomplete argument list
          }
          if (!skip) {
            registerProblem(ValidateTypesUtil.getPlaceForSignatureProblem(node, list),
                            JSBundle.message("javascript.invalid.number.of.parameters", countText), fixes);
          }
          // Returns even when the report was skipped, so no type check follows a count mismatch.
          return;
        }
      }
    }

    final PsiFile containingFile = node.getContainingFile();
    DialectOptionHolder dialect = DialectDetector.dialectOfFile(containingFile);
    // check types
    // {int->parameter index}
    int[] matchedParams = new int[expressions.length];
    // matchedParams[i] is the parameter index for argument i. If no mapping fits, the loop counts
    // required typed parameters against arguments and stops at the first one left over: with typed
    // (a, b) and one argument, a takes the argument and i stops at b, which is reported. If none
    // is left over, nothing is reported but types are still not checked.
    if (!tryMakeInitialMatch(matchedParams, 0, 0, parameters)) {
      // check missed arguments
      int i = 0;
      int j = 0;
      for (; i < parameters.length; ++i) {
        if (!parameters[i].isOptional() && parameters[i].getType() != null) {
          if (j >= expressions.length) break;
          ++j;
        }
      }
      if (i < parameters.length) {
        registerProblem(ValidateTypesUtil.getPlaceForSignatureProblem(node, list),
                        JSBundle.message("javascript.missed.argument.for.parameter", parameters[i].getName()));
      }
      return;
    }

    int[] nextMatchedParams = new int[matchedParams.length];
    // While another mapping remains, the current one is only tested silently; the first that fully
    // matches ends the loop without reports, and if none does, the last mapping is checked with
    // reporting.
    while (true) {
      System.arraycopy(matchedParams, 0, nextMatchedParams, 0, matchedParams.length);
      final boolean hasNextMatchedParams = obtainNextMatchedParams(nextMatchedParams, parameters);
      boolean allMatched = true;
      for (int i = 0; i < expressions.length; ++i) {
        final JSParameter parameter = parameters[matchedParams[i]];
        // In the ECMA_4 dialect, arguments that reach a rest parameter and all after them are not
        // checked.
        if (dialect == DialectOptionHolder.ECMA_4 && parameter.isRest()) break;
        if (hasNextMatchedParams) {
          if (!JSResolveUtil.isAssignableJSType(
            addGenericTypesFromCall(parameter.getType(), node, resolveResult),
            JSResolveUtil.getExpressionJSType(expressions[i])
          )) {
            allMatched = false;
            break;
          }
        }
        else {
          if (parameter.isRest()) {
            final JSType type = parameter.getType();
            myTypeChecker
              .checkExpressionIsAssignableToType(expressions[i],
                                                 addGenericTypesFromCall(type, node, resolveResult),
                                                 "javascript.argument.type.mismatch", null);
          } else checkCallArgumentType(parameter, expressions[i], node, resolveResult);
        }
      }
      if (allMatched) break;
      // Swapping reuses the two buffers instead of allocating one per mapping.
      final int[] swap = matchedParams;
      matchedParams = nextMatchedParams;
      nextMatchedParams = swap;
    }
  }

  /**
   * Steps to the next mapping like an odometer: finds the rightmost argument whose parameter is
   * optional or rest and not the last one, moves it one parameter right and greedily rematches all
   * later arguments. With (a?, b?) and one argument x, x goes from a to b; the next call fails
   * because b is last.
   */
  protected boolean obtainNextMatchedParams(final int[] matchedParams, final JSParameter[] parameters) {
    for(int argIndexToShift = matchedParams.length - 1; argIndexToShift >= 0; --argIndexToShift) {
      if (matchedParams[argIndexToShift] < parameters.length - 1) {
        final int oldParamIndex = matchedParams[argIndexToShift];
        if (parameters[oldParamIndex].isOptional() || parameters[oldParamIndex].isRest()) {
          int newParamIndex = oldParamIndex + 1;
          int j;
          // If the new parameter is rest, later arguments may share it, so rematching starts
          // there; otherwise it starts after it.
          if (newParamIndex < parameters.length && parameters[newParamIndex].isRest()) {
            j = newParamIndex;
          } else {
            j = newParamIndex + 1;
          }
          // tryMakeInitialMatch fails before writing anything, so a failed attempt leaves
          // matchedParams intact for the next candidate.
          if (tryMakeInitialMatch(matchedParams, argIndexToShift + 1, j, parameters)) {
            ++matchedParams[argIndexToShift];
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Greedily maps arguments from matchedParamsOffset onward to parameters from j onward. It fits
   * only if the required parameters are no more than the arguments and, unless a rest parameter
   * remains, the arguments are no more than the remaining parameters.
   */
  private static boolean tryMakeInitialMatch(int[] matchedParams, int matchedParamsOffset, int j, final JSParameter[] parameters) {
      if (matchedParamsOffset > matchedParams.length) return false;

      if (j > parameters.length) return false;
      final int argumentsToMatch = matchedParams.length - matchedParamsOffset;
      int oblig = 0;
      boolean hasRest = false;
      for (int i = j; i < parameters.length; ++i) {
        if (parameters[i].isRest()) hasRest = true;
        else if (!parameters[i].isOptional()) ++oblig;
      }
      // Example: (a, b?, ...r) from j 0 with one argument has oblig 1 and a rest, so it fits.
      boolean fits = oblig <= argumentsToMatch && (hasRest || argumentsToMatch <= parameters.length - j);
      if (!fits) return false;

      for (int i = matchedParamsOffset; i < matchedParams.length; ++i) {
        // When the remaining arguments equal the remaining required parameters, optional and rest
        // ones are skipped so each required one gets an argument: with (a?, b) and one argument,
        // the argument goes to b.
        if (oblig == matchedParams.length - i) while(parameters[j].isRest() || parameters[j].isOptional()) {
          ++j;
        }
        final int j1 = j;
        matchedParams[i] = j1;
        // A rest parameter keeps j unchanged, so it absorbs every later argument.
        if(!parameters[j1].isRest()) {
          if(!parameters[j1].isOptional()) --oblig;
          ++j;
        }
      }
      return true;
    }

  @Nullable
  @Contract("!null, _, _ -> !null")
  protected JSType addGenericTypesFromCall(@Nullable JSType type, JSCallExpression callExpression, PsiElement resolveResult) {
    return type;
  }

  /**
   * Only reached with non-empty parameters, which imply a non-null resolveResult; the parameter
   * itself is the assignment target.
   */
  protected void checkCallArgumentType(JSParameter parameter, JSExpression argument,
                                       JSCallExpression callExpression, JSFunction resolveResult) {
    myTypeChecker.checkExpressionIsAssignableToVariable(parameter, argument, callExpression.getContainingFile(),
                                                        "javascript.argument.type.mismatch",
                                                        resolveResult.isPhysical()
    );
  }

}
