package com.intellij.lang.javascript.validation;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.ASTNode;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.highlighting.JSAnnotateHighlighterFilter;
import com.intellij.lang.javascript.inspections.JSCheckFunctionSignaturesInspection;
import com.intellij.lang.javascript.inspections.JSValidateTypesInspection;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Annotator of JavaScript code: reports the problems of the element it is given into the holder, through a problem
 * reporter, a type checker and a function signature checker that initTypeCheckers sets up for the dialect. It is
 * its own error reporting client. The hooks (checkImplementedMethods, checkOverriddenMethods, checkExtendsRef,
 * checkMissedSuperCall, validateRestParameterType, needsInitializer ...) are where dialects add their rules.
 */
public class JSAnnotatingVisitor extends JSElementVisitor implements Annotator, JSProblemKinds {
  protected AnnotationHolder myHolder;
  protected JSAnnotatorProblemReporter myProblemReporter;
  protected JSTypeChecker<Annotation> myTypeChecker;
  protected JSFunctionSignatureChecker myFunctionSignatureChecker;
  protected SyntaxHighlighter myHighlighter;

  /**
   * Takes the problems found on declarations, anchored on a node.
   */
  public interface ErrorReportingClient extends JSProblemKinds {
    void reportError(ASTNode node, String message, ProblemKind kind, IntentionAction... fixes);
  }

  /**
   * A reference that tells how its problems are to be shown.
   */
  public interface ProblemKindHolder {
    ProblemKind getProblemKind();
  }

  private final ErrorReportingClient myReportingClient = new ErrorReportingClient() {
    @Override
    public void reportError(ASTNode node, String message, ProblemKind kind, IntentionAction... fixes) {
      PsiElement element = node.getPsi();
      Annotation annotation = kind == ProblemKind.ERROR ? myHolder.createErrorAnnotation(element, message)
                              : kind == ProblemKind.WARNING ? myHolder.createWarningAnnotation(element, message)
                              : myHolder.createInfoAnnotation(element, message);
      for (IntentionAction fix : fixes) annotation.registerFix(fix);
    }
  };

  @Override
  public void annotate(@NotNull PsiElement psiElement, @NotNull AnnotationHolder holder) {
    myHolder = holder;
    if (myHighlighter == null) {
      myHighlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(psiElement.getLanguage(), psiElement.getProject(), null);
    }
    initTypeCheckers();
    psiElement.accept(this);
  }

  /**
   * Sets up the problem reporter over the holder, then the type checker (type problems go under the type
   * validation inspection) and the function signature checker (under the signature inspection) that uses it.
   */
  protected void initTypeCheckers() {
    myProblemReporter = new JSAnnotatorProblemReporter(myHolder);
    myTypeChecker = new JSTypeChecker<Annotation>() {
      @Override
      public Annotation registerProblem(PsiElement place, String message, @Nullable ProblemHighlightType highlightType,
                                        @Nullable HighlightDisplayLevel displayLevel, LocalQuickFix... fixes) {
        return myProblemReporter.registerProblem(place, message, highlightType, displayLevel, JSValidateTypesInspection.SHORT_NAME, fixes);
      }
    };
    myFunctionSignatureChecker = new JavaScriptFunctionSignatureChecker(myTypeChecker) {
      @Override
      protected void registerProblem(PsiElement place, String message, LocalQuickFix... fixes) {
        myProblemReporter.registerProblem(place, message, getHighlightTypeForTypeOrSignatureProblem(place),
                                          JSCheckFunctionSignaturesInspection.SHORT_NAME, fixes);
      }
    };
  }

  @Override
  public void visitJSCallExpression(JSCallExpression node) {
    JSExpression methodExpression = node.getMethodExpression();
    if (methodExpression instanceof JSReferenceExpression) checkCallReferences(node, (JSReferenceExpression)methodExpression);
  }

  /**
   * A call whose callee resolves to one declaration is checked against its signature.
   */
  protected void checkCallReferences(JSCallExpression jsCallExpression, JSReferenceExpression expression) {
    ResolveResult[] results = expression.multiResolve(false);
    if (results.length == 1 && results[0].getElement() != null) {
      myFunctionSignatureChecker.checkFunction(jsCallExpression, results[0].getElement());
    }
  }

  @Override
  public void visitJSReturnStatement(JSReturnStatement node) {
    myTypeChecker.checkTypesInReturnStatement(node);
  }

  @Override
  public void visitJSAssignmentExpression(JSAssignmentExpression node) {
    ValidateTypesUtil.checkTypesInAssignment(node, myTypeChecker);
  }

  /** A declaration whose name another declaration of the scope (or of the class hierarchy) has too is reported. */
  @Override
  public void visitJSParameter(JSParameter node) {
    DuplicatesCheckUtil.checkDuplicatesForVariable(node, myProblemReporter);
  }

  @Override
  public void visitJSFunctionDeclaration(JSFunction node) {
    DuplicatesCheckUtil.checkDuplicates(node, myProblemReporter);
  }

  @Override
  public void visitJSVariable(JSVariable node) {
    DuplicatesCheckUtil.checkDuplicatesForVariable(node, myProblemReporter);
    if (node.getTypeElement() != null && node.getInitializer() != null) {
      myTypeChecker.checkExpressionIsAssignableToVariable(node, node.getInitializer(), node.getContainingFile(),
                                                         "javascript.assigned.expression.type.mismatch", true);
    }
  }

  /**
   * A rest parameter gets its type validated and must be the last one; a parameter after one with an initializer
   * needs an initializer of its own where needsInitializer says so.
   */
  @Override
  public void visitJSParameterList(JSParameterList node) {
    boolean restSeen = false;
    boolean initializerSeen = false;
    for (JSParameter parameter : node.getParameters()) {
      if (restSeen) {
        myHolder.createErrorAnnotation(parameter, JSBundle.message("javascript.validation.message.parameter.is.not.allowed.after.rest.parameter"));
      }
      if (parameter.isRest()) {
        restSeen = true;
        validateRestParameterType(parameter);
      }
      else if (parameter.getInitializer() != null) {
        initializerSeen = true;
      }
      else if (initializerSeen && needsInitializer(parameter)) {
        myHolder.createErrorAnnotation(parameter, JSBundle.message("javascript.validation.message.parameter.should.be.initialized"));
      }
    }
  }

  protected void validateRestParameterType(JSParameter parameter) {
  }

  protected boolean needsInitializer(JSParameter parameter) {
    return !parameter.isRest();
  }

  @Override
  public void visitJSClass(JSClass aClass) {
    DuplicatesCheckUtil.checkDuplicates(aClass, myProblemReporter);
    checkImplementedMethods(aClass, myReportingClient);
    checkOverriddenMethods(aClass);
    JSReferenceList extendsList = aClass.getExtendsList();
    if (extendsList != null) {
      for (JSReferenceExpression expression : extendsList.getExpressions()) {
        PsiElement resolved = expression.resolve();
        if (resolved instanceof JSClass) checkExtendsRef(aClass, (JSClass)resolved, expression);
      }
    }
  }

  /**
   * Reports the interface members the class does not implement.
   */
  protected void checkImplementedMethods(JSClass jsClass, ErrorReportingClient reportingClient) {
  }

  /**
   * Reports members that override a parent's member incompatibly.
   */
  protected void checkOverriddenMethods(JSClass aClass) {
  }

  /**
   * Reports a class named in the extends list that it cannot extend.
   */
  protected void checkExtendsRef(JSClass jsClass, JSClass referencedClass, JSReferenceExpression expr) {
  }

  /**
   * On the name of a class's constructor, checks that it calls the super constructor where it has to.
   */
  @Override
  public void visitJSReferenceExpression(JSReferenceExpression node) {
    PsiElement parent = node.getParent();
    if (parent instanceof JSFunction && ((JSFunction)parent).isConstructor() && parent.getParent() instanceof JSClass) {
      ASTNode name = ((JSFunction)parent).findNameIdentifier();
      if (name != null && name.getPsi() == node) checkMissedSuperCall(node, (JSFunction)parent, (JSClass)parent.getParent());
    }
  }

  /**
   * A constructor of a class whose superclass has a constructor with parameters must call super(...).
   */
  protected void checkMissedSuperCall(JSReferenceExpression node, JSFunction constructor, JSClass jsClass) {
    JSClass[] superClasses = jsClass.getSuperClasses();
    if (superClasses.length == 0) return;
    JSFunction superConstructor = superClasses[0].getConstructor();
    if (superConstructor == null || superConstructor.getParameters().length == 0 || constructor.getBody().length == 0) return;
    for (JSCallExpression call : PsiTreeUtil.findChildrenOfType(constructor.getBody()[0], JSCallExpression.class)) {
      if ("super".equals(call.getMethodExpression() == null ? null : call.getMethodExpression().getText())) return;
    }
    myHolder.createErrorAnnotation(node, JSBundle.message("javascript.validation.message.missed.super.constructor.call"));
  }

  /**
   * How an unresolved reference is shown.
   */
  public ProblemHighlightType getUnresolvedReferenceHighlightType(@NotNull JSReferenceExpression node) {
    return ProblemHighlightType.LIKE_UNKNOWN_SYMBOL;
  }

  /**
   * How a type or signature problem at the node is shown.
   */
  protected ProblemHighlightType getHighlightTypeForTypeOrSignatureProblem(@NotNull PsiElement node) {
    return ValidateTypesUtil.getHighlightTypeForTypeOrSignatureProblem(node);
  }

  /**
   * The filter of the elements this visitor annotates.
   */
  protected JSAnnotateHighlighterFilter getAnnotateHighlighterFilter(PsiElement elt) {
    return new JSAnnotateHighlighterFilter();
  }

  /**
   * Reports an unresolved reference at its name, with the fixes offered for it, under the inspection's short name.
   */
  protected void reportUnresolvedRefProblem(ProblemHighlightType unresolveReferenceHighlightType, List<LocalQuickFix> fixes,
                                            PsiElement referenceNameElement, String message, String shortName) {
    myProblemReporter.registerProblem(referenceNameElement, message, unresolveReferenceHighlightType, shortName,
                                      fixes.toArray(new LocalQuickFix[0]));
  }

  /**
   * Whether an unresolved reference may be offered a fix that creates a variable of its name.
   */
  protected boolean suggestCreateVarFromUsage(JSReferenceExpression node) {
    return true;
  }
}
