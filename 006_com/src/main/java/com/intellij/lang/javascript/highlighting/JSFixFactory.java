package com.intellij.lang.javascript.highlighting;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.LocalQuickFixAndIntentionActionOnPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSNamedElementKind;
import com.intellij.lang.javascript.psi.types.JSRecordTypeImpl;
import com.intellij.lang.javascript.validation.fixes.FixAndIntentionAction;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.psi.PsiElement;
import com.intellij.util.Function;
import com.sixrr.inspectjs.InspectionJSFix;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

/**
 * Abstract factory for the quick fixes and intentions used by JavaScript highlighting and
 * inspections. Callers obtain the one registered implementation through getInstance and ask it for
 * a fix of each kind; EmptyJSFixFactory is an implementation whose results do nothing.
 * LocalQuickFix results serve inspections, IntentionAction results serve intentions, and
 * FixAndIntentionAction results serve as both. The only logic held here is the two-argument
 * removeASTNodeFix, which forwards to the four-argument form.
 */
public abstract class JSFixFactory {

  /**
   * Returns whichever JSFixFactory is registered as a service. The concrete class is decided by
   * that registration, not by this code.
   */
  public static JSFixFactory getInstance() {
    return ServiceManager.getService(JSFixFactory.class);
  }

  public abstract LocalQuickFix changeTypeFix(JSNamedElement element, String oldShortType, String newShortType);
  /**
   * This overload takes a function plus a mapping from each parameter to a string. The other
   * overload, further down, takes an element plus an argument array.
   */
  public abstract LocalQuickFix changeSignatureFix(final JSFunction function, final Function<JSParameter, String> mapping, String newType);
  public abstract LocalQuickFix createInheritanceFix(final JSClass jsClass, final PsiElement nameElement);
  public abstract LocalQuickFix jsInsertCastFix(String expected);
  /**
   * Convenience form for removing a single node. It passes includingAfter as false and the same
   * node as both bounds, so removal covers just that node.
   */
  public LocalQuickFixAndIntentionActionOnPsiElement removeASTNodeFix(final String description, final ASTNode nodeToRemove) {
    return removeASTNodeFix(description, false,  nodeToRemove, nodeToRemove);
  }
  /**
   * Four-argument form that implementations must supply. The description must be a key in the
   * JavaScriptBundle resource bundle, and neither node may be null.
   */
  public abstract LocalQuickFixAndIntentionActionOnPsiElement removeASTNodeFix(@NotNull @PropertyKey(resourceBundle = "com.intellij.lang.javascript.JavaScriptBundle") String description,
                                                                               final boolean includingAfter,
                                                                               final @NotNull ASTNode nodeToRemove,
                                                                               final @NotNull ASTNode nodeToRemove2);
  public abstract LocalQuickFix renameReferenceFix();
  public abstract LocalQuickFix createJSVariableIntentionAction(final String varName, final boolean asIntention, final boolean assignFunctionType);
  public abstract LocalQuickFix createJSParameterIntentionAction(final String varName);
  public abstract LocalQuickFix createJSFunctionIntentionAction(final String varName, final boolean varIntention);
  public abstract LocalQuickFix createJSFunctionFromArgumentIntentionAction(final String varName,
                                                                            final JSExpression assignedType,
                                                                            final boolean varIntention);
  public abstract LocalQuickFix createClassOrInterfaceFix(final JSReferenceExpression refExpr, final boolean varFix,
                                                          final JSArgumentList argList,
                                                          final JSType baseClassOrInterfaceType);
  /**
   * These two return IntentionAction rather than LocalQuickFix, so they are meant for intention
   * use, not inspection descriptors.
   */
  public abstract IntentionAction addSuperInvocationFix(final JSReferenceExpression reference, final JSFunction context);
  public abstract IntentionAction addConstructorAndSuperInvocationFix(final JSReferenceExpression reference,
                                                                      final JSFunction context);
  public abstract LocalQuickFix changeSignatureFix(
    final PsiElement element,
    final JSExpression[] arguments);
  public abstract LocalQuickFix createJSNamespaceIntentionAction(final String varName);
  public abstract LocalQuickFix makeMethodStaticFix();
  /**
   * The FixAndIntentionAction returned here has the type that assignParameterToFieldAction accepts
   * as its first argument.
   */
  public abstract FixAndIntentionAction createFieldFromParameterAction(final String parameterName);
  /**
   * Takes an existing FixAndIntentionAction, such as one from createFieldFromParameterAction,
   * together with three strings.
   */
  public abstract FixAndIntentionAction assignParameterToFieldAction(FixAndIntentionAction createFieldFix, String parameterName,
                                                                String functionName, String className);
  public abstract LocalQuickFix downloadLibraryQuickFix();
  public abstract LocalQuickFix jsMoveToScopeStartIntentionAction(boolean changeBoth);
  public abstract FixAndIntentionAction removeElementLocalQuickFix(final JSNamedElementKind namedElementKind, String description);

  /**
   * Returns nothing; fixes are reported by adding them to the caller's annFixes list. An
   * implementation may add none.
   */
  public abstract void addFixesForFields(final JSFunction function,
                                         final PsiElement assignedExpr,
                                         String typeName, List<LocalQuickFix> annFixes);

  /**
   * Takes the set of missing type members, plus a map from each member to a list of import
   * strings, and yields an IntentionAction.
   */
  public abstract IntentionAction typeScriptImplementMethodsFix(JSClass currentClass,
                                                                Set<JSRecordTypeImpl.TypeMember> missingMembers, Map<JSRecordTypeImpl.TypeMember,
    List<String>> optionalImports
  );

  /**
   * Returns an InspectionJSFix, the fix type used by the inspectjs inspections, rather than a
   * LocalQuickFix.
   */
  public abstract InspectionJSFix renameFix();
}
