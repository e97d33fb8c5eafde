/*
 * A JSFixFactory in which every factory method ignores its arguments and hands back a fix with no
 * behaviour of its own, so callers always get a non-null object even where no real fix is
 * available. Methods typed LocalQuickFix, IntentionAction or
 * LocalQuickFixAndIntentionActionOnPsiElement all return the single shared QuickFixes.EMPTY_FIX,
 * which must therefore implement each of those types. Methods typed FixAndIntentionAction return
 * the one EMPTY_FIX_AND_INTENTION_ACTION constant declared here. renameFix is the exception: it
 * builds a fresh InspectionJSFix on each call. No method reads or checks its parameters, so null
 * or odd arguments cannot make these bodies fail.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInsight.intention.QuickFixes;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.LocalQuickFixAndIntentionActionOnPsiElement;
import com.intellij.codeInspection.ProblemDescriptor;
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
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.Function;
import com.intellij.util.IncorrectOperationException;
import com.sixrr.inspectjs.InspectionJSFix;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

/**
 * @see JSFixFactory
 */
public class EmptyJSFixFactory extends JSFixFactory {
  
  public static final FixAndIntentionAction EMPTY_FIX_AND_INTENTION_ACTION = new FixAndIntentionAction() {
    // Empty body: applying this fix leaves the project, element, file and editor untouched.
    protected void applyFix(final Project project, final PsiElement psiElement, final PsiFile psiFile, final Editor editor) {
    }

    // The name is always the empty string, whatever element the fix is attached to.
    @NotNull
    public String getName() {
      return "";
    }
  }; 
  

  /**
   * This and every other LocalQuickFix-returning method below return the same QuickFixes.EMPTY_FIX
   * object, whatever arguments they are given.
   */
  @Override
  public LocalQuickFix changeTypeFix(JSNamedElement element, String oldShortType, String newShortType) {
    return QuickFixes.EMPTY_FIX;
  }

  public LocalQuickFix changeSignatureFix(final JSFunction function, final Function<JSParameter, String> mapping, String newType) {
    return QuickFixes.EMPTY_FIX;
  }

  public LocalQuickFix createInheritanceFix(final JSClass jsClass, final PsiElement nameElement) {
    return QuickFixes.EMPTY_FIX;
  }

  public LocalQuickFix jsInsertCastFix(String type) {
    return QuickFixes.EMPTY_FIX;
  }

  /**
   * Only the four-argument form is overridden. The two-argument removeASTNodeFix in JSFixFactory
   * delegates here, so both overloads yield the shared empty fix.
   */
  public LocalQuickFixAndIntentionActionOnPsiElement removeASTNodeFix(@NotNull @PropertyKey(resourceBundle = "com.intellij.lang.javascript.JavaScriptBundle") String s,
                                                                      boolean modifyByAnotherManyElement,
                                                                      @NotNull ASTNode astNode, @NotNull ASTNode astNode2) {
    return QuickFixes.EMPTY_FIX;
  }

  @Override
  public LocalQuickFix renameReferenceFix() {
    return QuickFixes.EMPTY_FIX;
  }

  public LocalQuickFix createJSVariableIntentionAction(final String varName, final boolean asIntention, final boolean assignFunctionType) {
    return QuickFixes.EMPTY_FIX;
  }

  public LocalQuickFix createJSParameterIntentionAction(final String varName) {
    return QuickFixes.EMPTY_FIX;
  }

  public LocalQuickFix createJSFunctionIntentionAction(final String varName, final boolean varIntention) {
    return QuickFixes.EMPTY_FIX;
  }

  public LocalQuickFix createJSFunctionFromArgumentIntentionAction(final String varName, final JSExpression assignedType, final boolean varIntention) {
    return QuickFixes.EMPTY_FIX;
  }

  public LocalQuickFix createClassOrInterfaceFix(final JSReferenceExpression refExpr, final boolean varFix, final JSArgumentList argList,
                                                 final JSType baseClassOrInterfaceType) {
    return QuickFixes.EMPTY_FIX;
  }

  /**
   * Declared as IntentionAction, yet it returns the same QuickFixes.EMPTY_FIX object as the
   * LocalQuickFix methods.
   */
  public IntentionAction addSuperInvocationFix(final JSReferenceExpression reference, final JSFunction context) {
    return QuickFixes.EMPTY_FIX;
  }

  public IntentionAction addConstructorAndSuperInvocationFix(JSReferenceExpression reference, JSFunction classFunction) {
    return QuickFixes.EMPTY_FIX;
  }

  public LocalQuickFix changeSignatureFix(final PsiElement element, final JSExpression[] arguments) {
    return QuickFixes.EMPTY_FIX;
  }

  public LocalQuickFix createJSNamespaceIntentionAction(final String varName) {
    return QuickFixes.EMPTY_FIX;
  }

  public LocalQuickFix makeMethodStaticFix() {
    return QuickFixes.EMPTY_FIX;
  }

  /**
   * Returns the shared constant. If a caller passes this result on to
   * assignParameterToFieldAction, it gets back the very same object.
   */
  public FixAndIntentionAction createFieldFromParameterAction(String paramName) {
    return EMPTY_FIX_AND_INTENTION_ACTION;
  }

  /**
   * The incoming createFieldFixAndIntentionAction and the three strings are ignored. Nothing is
   * chained onto the given fix.
   */
  @Override
  public FixAndIntentionAction assignParameterToFieldAction(FixAndIntentionAction createFieldFixAndIntentionAction,
                                                            String fieldName,
                                                            String paramName, 
                                                            String functionTypeStr) {
    return EMPTY_FIX_AND_INTENTION_ACTION;
  }

  public LocalQuickFix downloadLibraryQuickFix() {
    return QuickFixes.EMPTY_FIX;
  }

  public LocalQuickFix jsMoveToScopeStartIntentionAction(final boolean var) {
    return QuickFixes.EMPTY_FIX;
  }

  /**
   * Neither the element kind nor the name affects the result; all inputs yield the shared
   * constant.
   */
  public FixAndIntentionAction removeElementLocalQuickFix(final JSNamedElementKind kind, final String elementName) {
    return EMPTY_FIX_AND_INTENTION_ACTION;
  }

  /**
   * Adds nothing. A caller's fixes list keeps exactly the entries it had before the call,
   * including when it is empty.
   */
  public void addFixesForFields(final JSFunction function, final PsiElement nameElement, final String name, List<LocalQuickFix> fixes) {

  }

  /**
   * Returns the FixAndIntentionAction constant through the IntentionAction return type. Neither
   * the missing members nor the import map is read.
   */
  @Override
  public IntentionAction typeScriptImplementMethodsFix(JSClass currentClass, Set<JSRecordTypeImpl.TypeMember> missingMembers,
                                                             Map<JSRecordTypeImpl.TypeMember, List<String>> optionalImports) {
      return EMPTY_FIX_AND_INTENTION_ACTION;
  }

  /**
   * Unlike the other methods, this allocates a new anonymous InspectionJSFix on each call, so two
   * calls return distinct objects.
   */
  @Override
  public InspectionJSFix renameFix() {
    return new InspectionJSFix() {
      // Empty body: the problem descriptor is not inspected and nothing is changed.
      protected void doFix(Project project, ProblemDescriptor descriptor) throws IncorrectOperationException {
      }

      // The returned fix has an empty name, like EMPTY_FIX_AND_INTENTION_ACTION.
      @NotNull
      public String getName() {
        return "";
      }
    };
  }

}
