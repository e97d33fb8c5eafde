/*
 * Collects the declarations a FreeMarker reference can resolve to, or every candidate for
 * completion when no name is given. It works as a scope processor whose execute filters each
 * offered element and sorts it into a bucket. Getters go to a property helper and methods to a
 * method helper. Assignments, loop variables and parameters go to one assignment resolver,
 * implicit variables to another, and everything else is mapped at once through the abstract
 * execute into the ordered result set. handleEvent keeps the helpers and the assignment resolver
 * in step with scope levels during the walk, and toArray, called afterwards, merges the buckets in
 * a fixed order.
 */
package com.intellij.freemarker.psi;

import com.intellij.freemarker.psi.directives.FtlAssignmentDeclaration;
import com.intellij.freemarker.psi.directives.FtlAssignmentType;
import com.intellij.freemarker.psi.directives.FtlIfDirective;
import com.intellij.freemarker.psi.directives.FtlImportDirective;
import com.intellij.freemarker.psi.directives.FtlLoopVariable;
import com.intellij.freemarker.psi.directives.FtlMacro;
import com.intellij.freemarker.psi.directives.FtlParameterDeclaration;
import com.intellij.freemarker.psi.directives.FtlSignatureDirective;
import com.intellij.freemarker.psi.variables.FtlCallableType;
import com.intellij.freemarker.psi.variables.FtlCallableVariable;
import com.intellij.freemarker.psi.variables.FtlImplicitVariable;
import com.intellij.freemarker.psi.variables.FtlMacroLoopVariable;
import com.intellij.freemarker.psi.variables.FtlNamespaceType;
import com.intellij.freemarker.psi.variables.FtlParameter;
import com.intellij.freemarker.psi.variables.FtlPsiType;
import com.intellij.freemarker.psi.variables.FtlVariable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.pom.java.LanguageLevel;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiEnumConstant;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiParameterList;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.PsiType;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.beanProperties.BeanPropertyElement;
import com.intellij.psi.infos.MethodCandidateInfo;
import com.intellij.psi.resolve.JavaMethodCandidateInfo;
import com.intellij.psi.resolve.JavaMethodResolveHelper;
import com.intellij.psi.scope.BaseScopeProcessor;
import com.intellij.psi.scope.JavaScopeProcessorEvent;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PropertyUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashSet;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FtlVariantsProcessor<T> extends BaseScopeProcessor {

  /**
   * Names of Object methods that execute drops before any other method check, so they are neither
   * offered nor resolved.
   */
  @NonNls private static final THashSet<String> INSECURE_OBJECT_METHODS = new THashSet<String>(Arrays.asList("wait", "notify", "notifyAll"));

  /**
   * Results mapped directly in execute; the LinkedHashSet keeps first-seen order and drops equal
   * values, and toArray puts these first.
   */
  private final Set<T> myResult = new LinkedHashSet<T>();

  /**
   * Names of signature directives already accepted; a later directive whose name is already here
   * is dropped.
   */
  private final Set<String> myMacroNames = new THashSet<String>();

  /**
   * True when no reference name was given, meaning all matching variants are collected for
   * completion instead of resolving one name.
   */
  private final boolean myForCompletion;

  private final PsiElement myParent;

  @Nullable
  private final String myReferenceName;

  /**
   * True when the reference is the callee of a method call expression; resolve then accepts only
   * callables, and getters are not collected as properties.
   */
  private final boolean myMethodCall;

  /**
   * Simple public getters whose property name matches, later turned into bean property results by
   * toArray.
   */
  private final JavaMethodResolveHelper myPropertyMethods;

  private final JavaMethodResolveHelper myMethods;

  /**
   * Assignments, loop variables and parameters; handleEvent tells this resolver about level
   * changes.
   */
  private final FtlAssignmentResolver myAssignments = new FtlAssignmentResolver();

  /**
   * Implicit variables, kept apart so toArray can leave them out when parameters were found;
   * unlike myAssignments it gets no level-change notice.
   */
  private final FtlAssignmentResolver myImplicits = new FtlAssignmentResolver();

  private final FtlQualifiedReference myReference;

  /**
   * Argument types of the call being resolved; null during completion or when the parent is not a
   * call, which also turns off the char handling in the helper.
   */
  private final PsiType[] myArgTypes;

  private class FtlJavaMethodResolveHelper extends JavaMethodResolveHelper {

    public FtlJavaMethodResolveHelper(PsiType[] types) {
      super(myParent, types);
    }

    /**
     * Lets a String argument match a char parameter: when argument and parameter counts are equal
     * and some String sits at a char position, the candidate is built with the adjusted types;
     * otherwise the default candidate is used.
     */
    @Override
    protected MethodCandidateInfo createCandidateInfo(
        PsiMethod method, PsiSubstitutor substitutor, boolean inStaticContext,
        PsiElement currentFileContext, boolean varargsPosition, PsiElement argumentList,
        PsiType[] argumentTypes, LanguageLevel level
    ) {
      // handle primitive chars
      PsiParameterList parameterList = method.getParameterList();
      if (myArgTypes != null && parameterList.getParametersCount() == myArgTypes.length) {
        PsiType[] newArgTypes = replaceStringWithChar(parameterList);
        if (newArgTypes != null) {
          return new MethodCandidateInfo(method, substitutor, varargsPosition, inStaticContext, argumentList,
              currentFileContext, newArgTypes, PsiType.EMPTY_ARRAY, level);
        }
      }
      return super.createCandidateInfo(method, substitutor, inStaticContext, currentFileContext, varargsPosition, argumentList, argumentTypes, level);
    }

    /**
     * Returns a copy of myArgTypes with each String argument at a char parameter replaced by char,
     * or null if nothing was replaced. The copy is made on the first replacement only, so
     * myArgTypes itself is never changed. Example: for indexOf(char) called with [String] the
     * result is [char]; for indexOf(String) it is null.
     */
    private PsiType[] replaceStringWithChar(PsiParameterList parameterList) {
      PsiType[] newArgTypes = null;
      PsiParameter[] parameters = parameterList.getParameters();
      for (int i = 0; i < parameters.length; i++) {
        PsiParameter parameter = parameters[i];
        if (parameter.getType() == PsiType.CHAR && myArgTypes[i].equalsToText("java.lang.String")) {
          if (newArgTypes == null) {
            newArgTypes = myArgTypes.clone();
          }
          newArgTypes[i] = PsiType.CHAR;
        }
      }
      return newArgTypes;
    }
  }

  /**
   * A null referenceName switches to completion mode. myParent must be assigned before the helpers
   * are built, because the inner helper's constructor reads it.
   */
  protected FtlVariantsProcessor(@NotNull FtlQualifiedReference reference, @Nullable String referenceName) {
    myReference = reference;
    myForCompletion = referenceName == null;
    myParent = reference.getExpressionParent();
    myReferenceName = referenceName;
    myMethodCall = myParent instanceof FtlMethodCallExpression;
    myArgTypes = (myMethodCall && !myForCompletion) ? ((FtlMethodCallExpression) myParent).getArgumentTypes() : null;
    myPropertyMethods = new FtlJavaMethodResolveHelper(myArgTypes);
    myMethods = new FtlJavaMethodResolveHelper(myArgTypes);
  }

  /**
   * Always returns true so the walk goes on; filtering and bucketing happen as side effects.
   */
  @Override
  public boolean execute(@NotNull PsiElement element, ResolveState state) {
    if (!(element instanceof PsiNamedElement))
      return true;
    if (element instanceof PsiClass)  // classes are skipped
      return true;
    final PsiNamedElement namedElement = (PsiNamedElement) element;
    if (StringUtil.isEmpty(namedElement.getName()))
      return true;
    // Passed on to the helpers, or mapped to ErrorType.STATIC for results mapped directly.
    final boolean staticError = state.get(FtlPsiType.STATIC_ERROR) == Boolean.TRUE;
    // collect simple property getters as bean properties
    if (element instanceof PsiMethod) {
      PsiMethod method = (PsiMethod) element;

      if (method.isConstructor())
        return true;
      // skip the thread methods of Object
      final PsiClass containingClass = method.getContainingClass();
      if (containingClass != null && "java.lang.Object".equals(containingClass.getQualifiedName())) {
        if (INSECURE_OBJECT_METHODS.contains(method.getName()))
          return true;
      }
      // Getters are collected as properties only outside a call, and when resolving only if their
      // property name matches, so resolving foo picks up getFoo here even though the name check
      // below then rejects getFoo as a plain method.
      if (!myMethodCall && (myReferenceName == null || myReferenceName.equals(PropertyUtil.getPropertyName(method)))) {
        // non-public getters are skipped entirely
        if (PropertyUtil.isSimplePropertyGetter(method)) {
          if(!method.hasModifierProperty(PsiModifier.PUBLIC))
            return true;
          myPropertyMethods.addMethod(method, (PsiSubstitutor) state.get(PsiSubstitutor.KEY), staticError);
        }
      }
    }
    // When resolving, the element's own name must equal the reference name exactly.
    if (myReferenceName != null && !myReferenceName.equals(namedElement.getName()))
      return true;
    if (namedElement instanceof PsiModifierListOwner && !((PsiModifierListOwner) namedElement).hasModifierProperty(PsiModifier.PUBLIC))
      return true;
    // don't show fields if properties exist
    if (element instanceof PsiField) {
      // During completion, enum constants are the only fields offered. Otherwise a field is hidden
      // when its class, supertypes included, has a simple getter with the suggested getter name,
      // so the property wins over the field.
      if (myForCompletion && !(element instanceof PsiEnumConstant))
        return true;
      PsiField field = (PsiField) element;
      String getterName = PropertyUtil.suggestGetterName(field.getProject(), field);
      for (PsiMethod method : field.getContainingClass().findMethodsByName(getterName, true)) {
        if (PropertyUtil.isSimplePropertyGetter(method))
          return true;
      }
    }
    // determine whether the element is a callable, and if so, whether it is a macro
    boolean isCallableVariable = false, isMacroDirective = false;
    if (element instanceof FtlCallableVariable) {
      FtlType type = ((FtlVariable) element).getType();
      FtlCallableType functionCall = FtlPsiUtil.asInstanceOf(type, FtlCallableType.class);
      if (isCallableVariable = (functionCall != null))
        isMacroDirective = functionCall.isMacro();
    }
    if (!myForCompletion) {
      // The element counts as callable if it is a non-macro callable variable or, for other
      // elements, a Java method, and resolve keeps it only if that matches myMethodCall. Example:
      // resolving foo() against a plain variable foo compares false with true and skips it; a
      // macro never matches a call.
      if ((isCallableVariable ? !isMacroDirective : element instanceof PsiMethod) != myMethodCall)
        return true;    // callability must match for resolve
    } else {
      if ((myParent instanceof FtlInterpolation) && isMacroDirective)
        return true;   // no macros in interpolations
      if ((myParent instanceof FtlMacro) && (!isMacroDirective && !isNamespace(element)))
        return true;  // macro calls accept only macros and namespaces
    }
    // macros cannot be referenced outside a macro call without an argument list
    if (!(myParent instanceof FtlMacro))
      if (PsiTreeUtil.getParentOfType(myParent, FtlArgumentList.class, false) == null)
        if (isMacroDirective && !myForCompletion)
          return true;
    // macro parameter references only resolve to parameters
    if (myReference.isMacroParameter(myForCompletion))
      if (!(element instanceof FtlParameter))
        return true;

    // Methods are only registered here; the helper matches them against the argument types, and
    // toArray maps them.
    if (element instanceof PsiMethod) {
      myMethods.addMethod((PsiMethod) namedElement, (PsiSubstitutor) state.get(PsiSubstitutor.KEY), staticError);
    } else if (element instanceof FtlAssignmentDeclaration) {
      // The maybe-undefined flag comes from the state under FtlIfDirective.MAYBE_UNDEFINED and the
      // assignment type from the declaring directive.
      myAssignments.addAssignment((FtlVariable) element, state.get(FtlIfDirective.MAYBE_UNDEFINED) == Boolean.TRUE,
          ((FtlAssignmentDeclaration) element).getDirective().getType());
    } else if (element instanceof FtlLoopVariable || element instanceof FtlMacroLoopVariable || element instanceof FtlParameterDeclaration) {
      // Loop variables, macro loop variables and parameter declarations are always local and never
      // marked maybe undefined.
      myAssignments.addAssignment((FtlVariable) element, false, FtlAssignmentType.LOCAL);
    } else if (element instanceof FtlImplicitVariable) {
      final FtlImplicitVariable variable = (FtlImplicitVariable) element;
      // An implicit variable counts as GLOBAL only when it comes from a file other than the
      // reference's and reports itself global; otherwise it is treated as a plain assignment.
      FtlAssignmentType type = (element.getContainingFile() != myParent.getContainingFile()) && variable.isGlobal() ?
          FtlAssignmentType.GLOBAL : FtlAssignmentType.ASSIGN;
      myImplicits.addAssignment(variable, false, type);
    } else {
      if (element instanceof FtlSignatureDirective) {   // no ambiguous macro names
        // Set.add returns false on a repeat, so only the first signature seen under a name is
        // kept.
        if (!myMacroNames.add(((FtlSignatureDirective) element).getName()))
          return true;

      }
      // Null mappings are dropped.
      ContainerUtil.addIfNotNull(execute(namedElement,
          staticError ? JavaMethodResolveHelper.ErrorType.STATIC : JavaMethodResolveHelper.ErrorType.NONE, PsiSubstitutor.EMPTY), myResult);
    }
    return true;
  }

  /**
   * True for import directives and for variables whose type is a namespace type; lets namespaces
   * through in macro-call completion.
   */
  private static boolean isNamespace(PsiElement element) {
    return (element instanceof FtlImportDirective) || (element instanceof FtlVariable) && FtlPsiUtil.asInstanceOf(((FtlVariable) element).getType(), FtlNamespaceType.class) != null;
  }

  /**
   * Both method helpers receive every event; CHANGE_LEVEL also tells the assignment resolver that
   * the walk moved to another scope level.
   */
  @Override
  public void handleEvent(PsiScopeProcessor.Event event, Object associated) {
    myMethods.handleEvent(event, associated);
    myPropertyMethods.handleEvent(event, associated);
    if (event == JavaScopeProcessorEvent.CHANGE_LEVEL) {
      myAssignments.handleLevelChange();
    }
    super.handleEvent(event, associated);
  }

  /**
   * Maps a declaration with its error type and substitutor to a result, or null to drop it; called
   * from execute and from toArray.
   */
  @Nullable
  protected abstract T execute(PsiNamedElement node, JavaMethodResolveHelper.ErrorType type, PsiSubstitutor substitutor);

  /**
   * Call after the walk. Array order: direct results, assignments, then bean properties, methods
   * and implicit variables, with duplicates removed by the LinkedHashSet. As with
   * Collection.toArray, the given array is filled if it is big enough, otherwise a new one of its
   * runtime type is returned.
   */
  @NotNull
  public T[] toArray(@NotNull T[] types) {
    final Set<T> all = new LinkedHashSet<T>(myResult);

    boolean hasParameters = false;
    for (FtlResolveResult variableResult : myAssignments.getResults()) {
      PsiNamedElement variable = (PsiNamedElement) variableResult.getElement();
      T v = execute(variable, variableResult.getResolveError(), PsiSubstitutor.EMPTY);
      if (v != null) {
        if (variable instanceof FtlParameterDeclaration) {
          hasParameters = true;
        }
        all.add(v);
      }
    }

    // If any assignment result that mapped to a value is a parameter declaration, Java properties,
    // methods and implicit variables are all left out.
    if (!hasParameters) {
      for (JavaMethodCandidateInfo candidateInfo : myPropertyMethods.getMethods()) {
        final PsiMethod method = candidateInfo.getMethod();
        // Each getter becomes a BeanPropertyElement named by its property, and all share the
        // helper's single resolve error.
        ContainerUtil.addIfNotNull(
            execute(new BeanPropertyElement(method, PropertyUtil.getPropertyName(method)), myPropertyMethods.getResolveError(),
                candidateInfo.getSubstitutor()),
            all
            );
      }
      for (JavaMethodCandidateInfo candidateInfo : myMethods.getMethods()) {
        ContainerUtil.addIfNotNull(execute(candidateInfo.getMethod(), myMethods.getResolveError(), candidateInfo.getSubstitutor()), all);
      }
      for (FtlResolveResult declaration : myImplicits.getResults()) {
        final T v = execute((PsiNamedElement) declaration.getElement(), declaration.getResolveError(), PsiSubstitutor.EMPTY);
        ContainerUtil.addIfNotNull(v, all);
      }
    }
    final Object[] array = all.toArray(types);
    return (T[]) array;
  }

  @Nullable
  public String getReferenceName() {
    return myReferenceName;
  }

  public boolean isMethodCall() {
    return myMethodCall;
  }
}
