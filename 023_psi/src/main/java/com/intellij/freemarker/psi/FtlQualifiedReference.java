/*
 * A name, with or without a qualifier, that is its own reference. processVariants feeds a
 * processor with candidates from one of three places: the called macro's parameters when this is a
 * named argument's name, the declarations found by walking up the tree when there is no qualifier,
 * or the members of the qualifier's type. multiResolve and getVariants share that walk but hand
 * their processors different arguments and build different results. resolve and getType both read
 * multiResolve's results.
 */
package com.intellij.freemarker.psi;

import com.intellij.freemarker.psi.directives.FtlMacro;
import com.intellij.freemarker.psi.variables.FtlCallableType;
import com.intellij.freemarker.psi.variables.FtlMethodType;
import com.intellij.freemarker.psi.variables.FtlParameter;
import com.intellij.freemarker.psi.variables.FtlPsiType;
import com.intellij.freemarker.psi.variables.FtlVariable;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.beanProperties.BeanPropertyElement;
import com.intellij.psi.resolve.JavaMethodResolveHelper;
import com.intellij.psi.scope.util.PsiScopesUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A name, or qualifier.name: resolved among the declarations visible where it stands, or among the
 * members of the qualifier's type.
 */
public class FtlQualifiedReference extends FtlCompositeElement implements FtlExpression, PsiPolyVariantReference {
  /** Set in the state while the name of a macro call is resolved. */
  public static final Key<Boolean> RESOLVING_MACRO = Key.create("RESOLVING_MACRO");

  public FtlQualifiedReference(@NotNull ASTNode astNode) {
    super(astNode);
  }

  @Nullable
  public FtlExpression getQualifier() {
    return findChildByClass(FtlExpression.class);
  }

  @Nullable
  public PsiElement getReferenceNameElement() {
    ASTNode name = getNode().getLastChildNode();
    // Only an identifier as the last child counts as the name, so a node ending in any other token
    // has no name.
    return name != null && name.getElementType() == FtlElementTypes.IDENTIFIER ? name.getPsi() : null;
  }

  @Nullable
  public String getReferenceName() {
    PsiElement name = getReferenceNameElement();
    return name == null ? null : name.getText();
  }

  /** The element the expression is a part of. */
  public PsiElement getExpressionParent() {
    return getParent();
  }

  /** Whether this is the parameter name of a named argument of a macro call. */
  public boolean isMacroParameter(boolean forCompletion) {
    PsiElement parent = getParent();
    // The identity check means only the name side of the pair qualifies, not an expression in its
    // value.
    return parent instanceof FtlNameValuePair && parent.getParent() instanceof FtlMacro && ((FtlNameValuePair) parent).getNameElement() == this;
  }

  /** Hands the processor what the name may stand for. */
  public boolean processVariants(@NotNull FtlVariantsProcessor<?> processor) {
    ResolveState state = ResolveState.initial();
    if (isMacroParameter(false)) {
      FtlQualifiedReference macro = ((FtlMacro) getParent().getParent()).getMacroReference();
      FtlCallableType type = macro == null ? null : FtlPsiUtil.asInstanceOf(macro.getType(), FtlCallableType.class);
      if (type != null) {
        // The parameters come from the callable type of the macro reference; with no reference or
        // no such type, nothing is offered.
        for (FtlParameter parameter : type.getParameters()) {
          if (!processor.execute(parameter, state)) return false;
        }
      }
      // Returning here keeps argument names from ever seeing ordinary scope declarations.
      return true;
    }
    // The flag lets processors down the walk know they are resolving a macro's name.
    if (getExpressionParent() instanceof FtlMacro) state = state.put(RESOLVING_MACRO, Boolean.TRUE);
    FtlExpression qualifier = getQualifier();
    // With no qualifier, the walk starts at this element and climbs through enclosing scopes.
    if (qualifier == null) return PsiScopesUtil.treeWalkUp(processor, this, null, state);
    FtlType type = qualifier.getType();
    // An unknown qualifier type yields no candidates but reports that processing was not stopped.
    return type == null || type.processDeclarations(processor, this, state);
  }

  @NotNull
  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    String name = getReferenceName();
    if (name == null) return ResolveResult.EMPTY_ARRAY;
    FtlVariantsProcessor<ResolveResult> processor = new FtlVariantsProcessor<ResolveResult>(this, name) {
      @Override
      protected ResolveResult execute(PsiNamedElement node, JavaMethodResolveHelper.ErrorType type, PsiSubstitutor substitutor) {
        return new FtlResolveResult(node, type, substitutor);
      }
    };
    // The walk's return value is ignored; the results are whatever the processor collected.
    processVariants(processor);
    return processor.toArray(ResolveResult.EMPTY_ARRAY);
  }

  @Override
  public PsiElement resolve() {
    ResolveResult[] results = multiResolve(false);
    // Zero results or several, such as two matching overloads, resolve to null.
    return results.length == 1 ? results[0].getElement() : null;
  }

  /** The elements the name could be completed with. */
  @NotNull
  @Override
  public Object[] getVariants() {
    // Same walk as multiResolve, but the processor is given null instead of a name and returns the
    // bare elements.
    FtlVariantsProcessor<PsiNamedElement> processor = new FtlVariantsProcessor<PsiNamedElement>(this, null) {
      @Override
      protected PsiNamedElement execute(PsiNamedElement node, JavaMethodResolveHelper.ErrorType type, PsiSubstitutor substitutor) {
        return node;
      }
    };
    processVariants(processor);
    return processor.toArray(PsiNamedElement.EMPTY_ARRAY);
  }

  /** The type of the first target. */
  @Override
  public FtlType getType() {
    ResolveResult[] results = multiResolve(false);
    if (results.length == 0) return null;
    PsiElement element = results[0].getElement();
    // Results of another kind carry no substitutor, so the empty one is used.
    PsiSubstitutor substitutor = results[0] instanceof FtlResolveResult ? ((FtlResolveResult) results[0]).getSubstitutor() : PsiSubstitutor.EMPTY;
    if (element instanceof FtlVariable) return ((FtlVariable) element).getType();
    // Substitution maps the class's type parameters to the qualifier's arguments: for a property
    // typed T, read through a qualifier of type Box<String>, the type is String.
    if (element instanceof BeanPropertyElement) return FtlPsiType.wrap(substitutor.substitute(((BeanPropertyElement) element).getPropertyType()));
    // A method becomes a method type that keeps the substitutor.
    if (element instanceof PsiMethod) return new FtlMethodType((PsiMethod) element, substitutor);
    if (element instanceof PsiField) return FtlPsiType.wrap(substitutor.substitute(((PsiField) element).getType()));
    // Any other kind of target has no known type.
    return null;
  }

  @NotNull
  @Override
  public PsiReference[] getReferences() {
    return new PsiReference[]{this};
  }

  @Override
  public PsiElement getElement() {
    return this;
  }

  @Override
  public TextRange getRangeInElement() {
    PsiElement name = getReferenceNameElement();
    // The range is relative to this element; when there is no name, the whole text is the range.
    return name == null ? new TextRange(0, getTextLength()) : TextRange.from(name.getStartOffsetInParent(), name.getTextLength());
  }

  @Override
  public String getCanonicalText() {
    // The canonical text includes the qualifier.
    return getText();
  }
}
