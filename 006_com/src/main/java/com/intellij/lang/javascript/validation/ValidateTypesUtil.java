/*
 * Static helpers for a type-validation pass over JavaScript-family code: they inspect unary
 * operands, conditional branches, assignments, equality comparisons and for-in loop variables, and
 * decide whether an operand's type fits the type expected there. Checks gated on the
 * ECMA_SCRIPT_L4 language or on DialectDetector.isActionScript run only in those files, while
 * assignment, equality and for-in checks are not gated here. Mismatches reach either a
 * JSTypeChecker, which does its own assignability test, or a JSAnnotatorProblemReporter with a
 * JSBundle message key. Separate helpers count a function's parameter bounds and pick where a
 * signature problem is anchored. Quick fixes are built through JSFixFactory.
 */
package com.intellij.lang.javascript.validation;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.dialects.JSDialectSpecificHandlersFactory;
import com.intellij.lang.javascript.highlighting.JSFixFactory;
import com.intellij.lang.javascript.inspections.JSValidateTypesInspection;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSBinaryExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSCommonTypeNames;
import com.intellij.lang.javascript.psi.JSConditionalExpression;
import com.intellij.lang.javascript.psi.JSDestructuringObject;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSForInStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.types.JSAnyType;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.lang.javascript.psi.types.JSTypeSourceFactory;
import com.intellij.lang.javascript.psi.types.primitives.JSBooleanType;
import com.intellij.lang.javascript.psi.types.primitives.JSNullType;
import com.intellij.lang.javascript.psi.types.primitives.JSNumberType;
import com.intellij.lang.javascript.psi.types.primitives.JSObjectType;
import com.intellij.lang.javascript.psi.types.primitives.JSStringType;
import com.intellij.lang.javascript.psi.types.primitives.JSUndefinedType;
import com.intellij.lang.javascript.psi.types.primitives.JSVoidType;
import com.intellij.lang.javascript.psi.util.JSProjectUtil;
import com.intellij.openapi.util.Trinity;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ValidateTypesUtil {

  /**
   * Qualified type name tested in checkTypesInForIn: a collection assignable to it skips every
   * loop-variable check there, so its keys may have any declared type.
   */
  @NonNls public static final String FLASH_UTILS_DICTIONARY = "flash.utils.Dictionary";

  /**
   * In ECMA_SCRIPT_L4 files the operand of ++, --, unary + or unary - must be assignable to an
   * instance Number type. Otherwise the checker reports the implicit-coercion key. No variable is
   * passed for a type-changing fix, and a null expression or any other operator does nothing.
   */
  static void checkNumericTypesInUnaryOperation(
          IElementType operationSign,
          JSExpression expression,
          JSTypeChecker<?> typeChecker) {
    if (expression != null && (JSTokenTypes.PLUSPLUS == operationSign || JSTokenTypes.MINUSMINUS == operationSign ||
            JSTokenTypes.PLUS == operationSign || JSTokenTypes.MINUS == operationSign)) {
      PsiFile containingFile = expression.getContainingFile();
      if (containingFile.getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4)) {
        typeChecker.checkExpressionIsAssignableToType(
                expression,
                JSNamedType.createType(
                        "Number",
                        JSTypeSourceFactory.createTypeSource(expression, true),
                        JSNamedType.StaticOrInstance.INSTANCE
                ),
                "javascript.expression.type.implicitly.coerced.to.unrelated.type",
                null
        );
      }
    }
  }

  /**
   * Both branches are checked against the type the surrounding context expects, as found by
   * JSDialectSpecificHandlersFactory.findExpectedType. The check runs only in ECMA_SCRIPT_L4 files
   * and only when both branches exist and an expected type is found. The else branch is checked
   * before the then branch, so its problem is raised first.
   */
  static void checkTypesInConditionalExpr(JSConditionalExpression node, JSTypeChecker<?> typeChecker) {
    JSExpression thenBranch = node.getThen();
    JSExpression elseBranch = node.getElse();

    if (thenBranch != null && elseBranch != null) {
      PsiFile containingFile = node.getContainingFile();
      if (containingFile.getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4)) {
        JSType expectedType = JSDialectSpecificHandlersFactory.findExpectedType(node);

        if (expectedType != null) {
          // A conditional whose result is appended to a String with + is turned into a string
          // anyway, so an expected String is not enforced on its branches.
          if ("String".equals(expectedType.getTypeText()) && isInStringConcatenation(node)) {
            return;
          }
          typeChecker.checkExpressionIsAssignableToType(
                  elseBranch,
                  expectedType,
                  "javascript.expression.type.implicitly.coerced.to.unrelated.type",
                  null
          );
          typeChecker.checkExpressionIsAssignableToType(
                  thenBranch,
                  expectedType,
                  "javascript.expression.type.implicitly.coerced.to.unrelated.type",
                  null
          );
        }
      }
    }
  }

  /**
   * Skips any parentheses and any enclosing conditionals (by recursion), then returns true only
   * when the first other ancestor is a binary + whose left operand resolves to "String". Example:
   * in s + (c ? (d ? a : b) : e) with s:String, the inner conditional climbs to the outer one,
   * whose parent is the +, so the result is true. The right operand is never inspected.
   */
  private static boolean isInStringConcatenation(JSConditionalExpression node) {
    PsiElement parent = node.getParent();

    while (parent instanceof JSParenthesizedExpression) {
      parent = parent.getParent();
    }

    if (parent instanceof JSConditionalExpression) {
      return isInStringConcatenation((JSConditionalExpression)parent);
    }
    else if (parent instanceof JSBinaryExpression) {
      IElementType sign = ((JSBinaryExpression)parent).getOperationSign();

      if (sign == JSTokenTypes.PLUS) {
        String type = JSResolveUtil.getQualifiedExpressionType(((JSBinaryExpression)parent).getLOperand(), node.getContainingFile());
        if ("String".equals(type)) {
          return true;
        }
      }
    }

    return false;
  }

  public static void checkTypesInAssignment(JSAssignmentExpression node, JSTypeChecker<?> typeChecker) {
    checkAssignableTypesInBinaryExpression(
            node,
            typeChecker,
            "javascript.assigned.expression.type.mismatch"
    );
  }

  /**
   * Nothing is checked when an operand is missing or the left operand's type cannot be resolved.
   * Only a left type that is explicitly declared or contains a function type is enforced, so a
   * variable whose type was merely inferred accepts any value. When the type came from a
   * JSVariable, that variable goes to the checker so the problem can offer to change its type.
   */
  private static void checkAssignableTypesInBinaryExpression(
          JSBinaryExpression node,
          JSTypeChecker<?> typeChecker,
          String problemKey
  ) {
    JSExpression lOperand = node.getLOperand();
    if (lOperand == null) return;

    JSExpression rOperand = node.getROperand();
    if (rOperand == null) return;

    JSType expressionJSType = JSResolveUtil.getExpressionJSType(lOperand);
    if (expressionJSType == null) return;

    if (((expressionJSType instanceof JSStringType) || "XMLList".equals(expressionJSType.getTypeText())) && node.getOperationSign() == JSTokenTypes.PLUSEQ) {
      // appending with += to a String or XMLList is always allowed
    } else {
      JSTypeSource source = expressionJSType.getSource();
      if (source.isExplicitlyDeclared() || JSTypeUtils.hasFunctionType(expressionJSType)) {
        JSVariable variableToFixTypeOf = source.getSourceElement() instanceof JSVariable ? (JSVariable)source.getSourceElement() : null;
        typeChecker.checkExpressionIsAssignableToType(
                rOperand,
                expressionJSType,
                problemKey,
                variableToFixTypeOf
        );
      }
    }
  }

  /**
   * A reference expression is resolved and compared through the public overload. Any other
   * non-null element is reported at once, with its source text shown as the actual type. A null
   * element, such as an untyped loop variable, is ignored.
   */
  private static void checkTypeIs(PsiElement type, PsiElement node, final JSAnnotatorProblemReporter reporter, final String typeName,
                                  final String key) {
    if (type instanceof JSReferenceExpression) {
      // The cast holds because JSReferenceExpression is a JSExpression.
      checkTypeIs((JSExpression)type, node, reporter, typeName, key);
    } else if (type != null) {
      reporter.registerProblem(
        node, JSBundle.message(key, typeName, type.getText()),
        getHighlightTypeForTypeOrSignatureProblem(node),
        JSValidateTypesInspection.SHORT_NAME
      );
    }
  }

  /**
   * Compares qualified type names as strings, and an expression typed "*" is accepted as matching
   * anything. Example: typeName "String" and a resolved "int" produce the problem with both names
   * filled into the key's message.
   */
  public static void checkTypeIs(
    JSExpression rOperand, final PsiElement node, final JSAnnotatorProblemReporter reporter, final String typeName, final String
    key
  ) {
    String expressionType = JSResolveUtil.getQualifiedExpressionType(rOperand, rOperand.getContainingFile());

    if (!typeName.equals(expressionType) && !"*".equals(expressionType)) {
      reporter.registerProblem(node, JSBundle.message(key, typeName, expressionType), getHighlightTypeForTypeOrSignatureProblem(node),
                               JSValidateTypesInspection.SHORT_NAME);
    }
  }

  /**
   * Gives one entry per argument in source order and an empty list for a null argument list. An
   * entry may be null where getExpressionJSType cannot resolve a type, which other methods here
   * also test for.
   */
  @NotNull
  public static List<JSType> getArgumentTypes(@Nullable JSArgumentList argumentList) {
    if (argumentList == null) {
      return Collections.emptyList();
    }
    JSExpression[] arguments = argumentList.getArguments();
    List<JSType> argumentTypes = new ArrayList<JSType>(arguments.length);

    for (JSExpression argument : arguments) {
      argumentTypes.add(JSResolveUtil.getExpressionJSType(argument));
    }
    return argumentTypes;
  }

  /**
   * A present argument list on a single line is used as the anchor. A missing or multi-line list
   * moves the anchor to the last leaf of the called expression, or to the first leaf of the call
   * when there is no method expression, so the mark stays on one line.
   */
  public static PsiElement getPlaceForSignatureProblem(JSCallExpression node, @Nullable JSArgumentList argumentList) {
    if (argumentList == null || argumentList.textContains('\n')) {
      final JSExpression expression = node.getMethodExpression();

      if (expression != null) {
        return PsiTreeUtil.lastChild(expression);
      }
      return PsiTreeUtil.firstChild(node);
    } else {
      return argumentList;
    }
  }

  /**
   * Returns the minimum and maximum argument counts and whether a rest parameter exists.
   * Parameters count toward the minimum only until the first optional one, and a rest parameter
   * lifts the maximum to Integer.MAX_VALUE.
   */
  public static Trinity<Integer, Integer, Boolean> getMinMaxParameters(JSParameter[] parameters) {
    boolean hasRest = false;
    boolean hasOptional = false;
    int minParameterLength = 0;
    int maxParameterLength = parameters.length;

    final Set<JSDestructuringObject> destructingObjectParams = new HashSet<>();
    int paramInsideObjectCount = 0;

    for (JSParameter parameter : parameters) {
      // The search stops at the parameter list, so only destructuring objects inside this
      // parameter list are collected.
      final PsiElement parent = PsiTreeUtil.getParentOfType(parameter, JSDestructuringObject.class, JSParameterList.class);

      if (parent instanceof JSDestructuringObject) {
        destructingObjectParams.add((JSDestructuringObject)parent);
        paramInsideObjectCount++;
      }

      // The optional flag is set before the rest test, so the optional parameter itself is left
      // out of the minimum, and so is every later parameter.
      hasOptional |= parameter.isOptional();

      if (parameter.isRest()) {
        hasRest = true;
        maxParameterLength = Integer.MAX_VALUE;
      }
      else if (!hasOptional) {
        minParameterLength++;
      }
    }

    // Each destructured object counts as one argument, however many parameters it holds. Example:
    // parameters a, b, c and optional d, with b and c inside one object, give a loop minimum of 3
    // and a maximum of 4; subtracting 2 - 1 leaves (2, 3, false).
    minParameterLength = minParameterLength - (paramInsideObjectCount - destructingObjectParams.size());
    // With a rest parameter the maximum stays at Integer.MAX_VALUE instead of being reduced.
    if (!hasRest) {
      maxParameterLength = maxParameterLength - (paramInsideObjectCount - destructingObjectParams.size());
    }
    return Trinity.create(minParameterLength, maxParameterLength, hasRest);
  }

  /**
   * These wrappers only forward to the JSFixFactory instance, so the fixes they build depend on
   * the registered factory.
   */
  public static LocalQuickFix jsInsertCastFix(final String type) {
    return JSFixFactory.getInstance().jsInsertCastFix(type);
  }

  public static LocalQuickFix changeSignatureFix(JSFunction function, Function<JSParameter, String> typeProvider,
                                                 String overriddenReturnType) {
    return JSFixFactory.getInstance().changeSignatureFix(function, typeProvider, overriddenReturnType);
  }

  protected static LocalQuickFix changeTypeFix(JSNamedElement var, String expressionType, String nameKey) {
    return JSFixFactory.getInstance().changeTypeFix(var, expressionType, nameKey);
  }

  /**
   * Offers a fix making the actual class extend or implement the expected one. It returns null
   * when the expected name is a built-in common type name or either name does not resolve to a
   * JSClass. It also returns null when the actual class is library code or the expected class is
   * final.
   */
  @Nullable
  public static LocalQuickFix tryCreateInheritanceFix(String expectedType, String actualType, PsiElement context) {
    if (ArrayUtil.contains(expectedType, JSCommonTypeNames.ALL)) {
      return null;
    }
    PsiElement expectedClass = JSResolveUtil.findType(expectedType, context, true);

    if (!(expectedClass instanceof JSClass)) {
      return null;
    }

    PsiElement actualClass = JSResolveUtil.findType(actualType, context, true);

    if (!(actualClass instanceof JSClass)) {
      return null;
    }
    if (JSProjectUtil.isInLibrary(actualClass)) {
      return null;
    }
    JSAttributeList attributeList = ((JSClass)expectedClass).getAttributeList();

    if (attributeList != null && attributeList.hasModifier(JSAttributeList.ModifierType.FINAL)) {
      return null;
    }

    // A class can only be added as a superclass when the actual class's first superclass is
    // missing or is Object.
    if (!((JSClass)expectedClass).isInterface() && ((JSClass)actualClass).getSuperClasses().length > 0 &&
        !JSResolveUtil.isObjectClass(((JSClass)actualClass).getSuperClasses()[0])) {
      return null;
    }
    // we can do class refactoring for class->interface or class->class.
    if (!((JSClass)expectedClass).isInterface() && ((JSClass)actualClass).isInterface()) {
      return null;
    }
    return createInheritanceFix((JSClass) expectedClass, actualClass);
  }

  private static LocalQuickFix createInheritanceFix(final JSClass expectedClass, final PsiElement actualClass) {
    return JSFixFactory.getInstance().createInheritanceFix(expectedClass, actualClass);
  }

  /**
   * True only when the expression is a literal whose first token is null, its type text is "*",
   * and the target is Number, int or uint. Example: comparing i:int with null yields type "int"
   * and expression type "*", so the result is true.
   */
  public static boolean checkIfNullIsAssignedToNumeric(JSExpression expr, String type, String expressionType) {
    if ("*".equals(expressionType) && expr instanceof JSLiteralExpression &&
            expr.getFirstChild().getNode().getElementType() == JSTokenTypes.NULL_KEYWORD &&
            ("Number".equals(type) || "int".equals(type) || "uint".equals(type))) {

      return true;
    }

    return false;
  }

  private static void checkExpressionIsComparableToType(JSExpression expr, @Nullable JSType type, boolean strictComparison,
                                                        JSAnnotatorProblemReporter reporter, final String problemKey) {
  }

  /**
   * && binds tighter than ||, so this is two mirrored cases. Either side is a parameter whose type
   * comes from plain JS, and the other side's type is null or undefined, as in p == null or
   * undefined === p.
   */
  private static boolean isParameterTypeValidityCheck(@NotNull final JSType lOpType, @NotNull final JSType rOpType) {
    JSTypeSource lOpTypeSource = lOpType.getSource();
    JSTypeSource rOpTypeSource = rOpType.getSource();

    return lOpTypeSource.getLanguage() == JSTypeSource.SourceLanguage.JS &&
           lOpTypeSource.getSourceElement() instanceof JSParameter &&
           (rOpType instanceof JSNullType || rOpType instanceof JSUndefinedType) ||
           rOpTypeSource.getLanguage() == JSTypeSource.SourceLanguage.JS &&
           rOpTypeSource.getSourceElement() instanceof JSParameter &&
           (lOpType instanceof JSNullType || lOpType instanceof JSUndefinedType);
  }

  /**
   * Only ECMA_SCRIPT_L4 and TypeScript files, matched exactly rather than by dialect, get a hard
   * error. Every other language gets GENERIC_ERROR_OR_WARNING, whose severity the inspection
   * settings decide.
   */
  public static ProblemHighlightType getHighlightTypeForTypeOrSignatureProblem(@NotNull final PsiElement node) {
    Language language = node.getContainingFile().getLanguage();
    return (language == JavaScriptSupportLoader.ECMA_SCRIPT_L4 || language == JavaScriptSupportLoader.TYPESCRIPT)
           ? ProblemHighlightType.GENERIC_ERROR
           : ProblemHighlightType.GENERIC_ERROR_OR_WARNING;
  }

  /**
   * Applies only to for-in loops, not for-each loops, and only when the loop declares its
   * variables with a var statement. Each variable's declared type is checked against the
   * collection's qualified type.
   */
  public static void checkTypesInForIn(final JSForInStatement node, final JSAnnotatorProblemReporter reporter) {
    if (node.isForEach()) {
      return;
    }

    JSVarStatement statement = node.getDeclarationStatement();

    if (statement == null) {
      return;
    }

    PsiFile containingFile = node.getContainingFile();
    JSExpression collectionExpression = node.getCollectionExpression();
    String expressionType = JSResolveUtil.getQualifiedExpressionType(collectionExpression, containingFile);

    if (JSResolveUtil.isAssignableType(FLASH_UTILS_DICTIONARY, expressionType, containingFile)) {
      return;
    }

    for (JSVariable var : statement.getVariables()) {
      PsiElement typeElement = var.getTypeElement();
      String typeElementText = typeElement == null ? null : typeElement.getText();

      // Array keys may be typed String, int, uint or Number. Example: for (var i:int in arr) with
      // arr an Array is accepted at once.
      if (typeElementText != null && isValidArrayIndexType(typeElementText) && JSResolveUtil.isAssignableType("Array", expressionType, containingFile)) {
        continue;
      }

      // A variable typed Object or *, or any non-String variable over an Object collection, gets
      // the incorrect-array-type problem. Example: for (var k:int in obj) with obj typed Object is
      // reported here.
      if (typeElement != null && (("Object".equals(typeElementText) || "*".equals(typeElementText)) || ("Object".equals(expressionType) && !"String".equals(typeElementText)))) {
        reporter.registerProblem(
          typeElement,
          JSBundle.message("javascript.incorrect.array.type.in.for-in"),
          ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
          JSValidateTypesInspection.SHORT_NAME
        );
      }
      else {
        // Any other variable must be String, or XML when iterating an XMLList. An untyped variable
        // passes a null element, which the private checkTypeIs ignores.
        checkTypeIs(typeElement, typeElement, reporter, "XMLList".equals(expressionType) ? "XML" : "String", "javascript.incorrect.variable.type.mismatch");
      }
    }
  }

  private static boolean isValidArrayIndexType(String type) {
    return "String".equals(type) ||
           "int".equals(type) ||
           "uint".equals(type) ||
           "Number".equals(type);
  }

  public static LocalQuickFix removeASTNodeFix(PsiElement expression, String propKey) {
    return JSFixFactory.getInstance().removeASTNodeFix(propKey, expression.getNode());
  }

  /**
   * Checks ==, !=, === and !==, and only when both operand types resolve and the left one is not
   * the any type. A mismatch is reported only when both types are explicitly declared and the
   * right type is not assignable to the left. Even then, several accepted cases return early
   * before anything is reported.
   */
  public static void checkTypesInBinaryExpression(JSBinaryExpression node, JSAnnotatorProblemReporter reporter) {
    IElementType sign = node.getOperationSign();
    JSExpression lOperand = node.getLOperand();
    if (lOperand == null) return;

    JSExpression rOperand = node.getROperand();
    if (rOperand == null) return;

    if (sign == JSTokenTypes.EQEQ
        || sign == JSTokenTypes.NE
        || sign == JSTokenTypes.EQEQEQ
        || sign == JSTokenTypes.NEQEQ
    ) {
      JSType lOpType = JSResolveUtil.getExpressionJSType(lOperand);
      if (lOpType == null) return;
      if (lOpType instanceof JSAnyType) return;
      JSType rOpType = JSResolveUtil.getExpressionJSType(rOperand);
      if (rOpType == null) return;

      boolean ecma = DialectDetector.isActionScript(node);

      final JSTypeSource lOpTypeSource = lOpType.getSource();
      final JSTypeSource rOpTypeSource = rOpType.getSource();
      if (lOpTypeSource.isExplicitlyDeclared()
          && rOpTypeSource.isExplicitlyDeclared()
          && !JSResolveUtil.isAssignableJSType(lOpType, rOpType)) {
        if (rOpType instanceof JSBooleanType) {
          return;
        }
        if (isParameterTypeValidityCheck(lOpType, rOpType)) {
          // a JS parameter compared with null or undefined is a validity check
          return;
        }
        // Loose comparison converts between object, string and number operands, so any pairing of
        // those three is accepted. Strict comparison gets no such allowance.
        boolean strictComparison = sign == JSTokenTypes.EQEQEQ || sign == JSTokenTypes.NEQEQ;
        if (!strictComparison) {
          if ((lOpType instanceof JSObjectType || lOpType instanceof JSStringType || lOpType instanceof JSNumberType) &&
              (rOpType instanceof JSObjectType || rOpType instanceof JSStringType || rOpType instanceof JSNumberType)) {
            return;
          }
        }
        // In ActionScript a comparison with an interface-typed operand on either side is allowed,
        // since the runtime object may implement it.
        if (ecma) {
          JSClass rOpTypeClass = rOpType.resolveClass();
          if (rOpTypeClass != null && rOpTypeClass.isInterface()) return;
          JSClass lOpTypeClass = lOpType.resolveClass();
          if (lOpTypeClass != null && lOpTypeClass.isInterface()) return;
        }

        // Assignability in the reverse direction is enough, so only types unrelated both ways are
        // reported.
        if (JSResolveUtil.isAssignableJSType(rOpType, lOpType)) {
          return;
        }

        // The cast-to-left-type fix is offered only in ActionScript. Other languages get the
        // problem with no fix.
        LocalQuickFix[] fixes = ecma ? new LocalQuickFix[]{jsInsertCastFix(lOpType.getTypeText())} : LocalQuickFix.EMPTY_ARRAY;

        final String message = JSBundle.message(
          "javascript.binary.operand.type.mismatch", lOpType.getTypeText(JSType.TypeTextFormat.PRESENTABLE),
          rOpType.getTypeText(JSType.TypeTextFormat.PRESENTABLE)
        );
        // The problem is anchored on the operator token inside the expression, not on the whole
        // comparison.
        reporter.registerProblem(
                node.getNode().findChildByType(sign).getPsi(),
                message,
                ValidateTypesUtil.getHighlightTypeForTypeOrSignatureProblem(node),
                JSValidateTypesInspection.SHORT_NAME,
                fixes
        );
      }
      else if (ecma) {
        // check assignment of null to numeric var
        if (checkIfNullIsAssignedToNumeric(rOperand, lOpType.getTypeText(), rOpType.getTypeText())) {
          // Reached in ActionScript when the types were not both explicitly declared or the right
          // type was assignable to the left. Comparing a numeric left operand with literal null is
          // still reported as an implicit coercion on the right operand.
          final String message = JSBundle.message(
            "javascript.expression.type.implicitly.coerced.to.unrelated.type", lOpType.getTypeText(JSType.TypeTextFormat.PRESENTABLE),
            rOpType.getTypeText(JSType.TypeTextFormat.PRESENTABLE)
          );
          reporter.registerProblem(
                  rOperand,
                  message,
                  ValidateTypesUtil.getHighlightTypeForTypeOrSignatureProblem(lOperand), null,
                  JSValidateTypesInspection.SHORT_NAME
          );
        }
      }
    }
  }

  /**
   * True when at least one parameter is neither a rest parameter nor has a default initializer. An
   * empty parameter list gives false, and isOptional is not consulted.
   */
  public static boolean hasRequiredParameters(JSFunction method) {
    for (JSParameter p : method.getParameterList().getParameters()) {
      if (!p.isRest() && !p.hasInitializer()) {
        return true;
      }
    }
    return false;
  }

  /**
   * An empty return is accepted for a missing, any or void return type. It is also accepted for a
   * type other than Object that takes undefined both by direct assignability and without coercion;
   * all three conditions must hold. A fresh undefined type sourced from the function and a fresh
   * ProcessingContext are built on each call.
   */
  public static boolean emptyReturnIsAcceptable(final JSFunction function, @Nullable final JSType type) {
    final JSType undefinedType = new JSUndefinedType(JSTypeSourceFactory.createTypeSource(function));

    return type == null ||
           type instanceof JSAnyType ||
           type instanceof JSVoidType ||
           (!(type instanceof JSObjectType) && type.isDirectlyAssignableType(undefinedType, new ProcessingContext())) &&
           JSTypeUtils.typeCanBeAssignedWithoutCoercion(type, undefinedType);
  }
}
