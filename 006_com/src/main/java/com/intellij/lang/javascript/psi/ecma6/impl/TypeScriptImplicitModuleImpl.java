/*
 * PSI element for a module that stands for an outer segment of a qualified module name, with a
 * real TypeScript module at the bottom of a chain of nested implicit modules. getRealModule walks
 * down the implicit-module children until one holds the real module. calculateNestingLevel counts
 * the levels taken on the way. getNameIdentifier uses that count to climb the qualifier chain of
 * the real module's dotted name, so each implicit level resolves to its own segment. Declaration
 * processing covers this module's own scope and, for non-local resolves, also other modules
 * indexed under the same qualified name.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptImplicitModule;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.lang.javascript.psi.stubs.TypeScriptImplicitModuleStub;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.lang.typescript.resolve.TypeScriptClassResolver;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.util.IncorrectOperationException;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptImplicitModuleImpl extends JSStubElementImpl<TypeScriptImplicitModuleStub> implements TypeScriptImplicitModule {

  public TypeScriptImplicitModuleImpl(final ASTNode node) {
    super(node);
  }

  public TypeScriptImplicitModuleImpl(final TypeScriptImplicitModuleStub stub) {
    super(stub, TypeScriptElementTypes.IMPLICIT_MODULE);
  }


  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) {
      ((JSElementVisitor)visitor).visitTypeScriptModule(this);
    }
    else {
      // Non-JavaScript visitors get only the generic visitElement callback rather than any
      // inherited dispatch.
      visitor.visitElement(this);
    }
  }

  public boolean isDeprecated() {
    // Deprecation is taken from the real module this implicit one wraps.
    return getRealModule().isDeprecated();
  }

  public boolean isInternal() {
    return false;
  }

  @Nullable
  public JSAttributeList getAttributeList() {
    return null;
  }

  public String getQualifiedName() {
    TypeScriptImplicitModuleStub stub = getStub();
    if (stub != null) {
      return stub.getQualifiedName();
    }

    return JSPsiImplUtils.getQName(this);
  }

  @Nullable
  @Override
  public String getName() {
    TypeScriptImplicitModuleStub stub = getStub();
    if (stub != null) {
      return stub.getName();
    }

    // Without a stub, the name is the text of the segment found by getNameIdentifier, so it is
    // null when that segment cannot be located.
    final PsiElement element = getNameIdentifier();

    return element != null ? element.getText() : null;
  }

  public
  @Nullable
  ASTNode findNameIdentifier() {
    PsiElement identifier = getNameIdentifier();
    return identifier != null ? identifier.getNode() : null;
  }

  public
  @Nullable
  PsiElement getNameIdentifier() {
    TypeScriptModule<?> realModule = getRealModule();
    PsiElement realModuleNameIdentifier = realModule.getNameIdentifier();

    if (realModuleNameIdentifier == null) {
      return null;
    }

    // Step from the real module's own name element up to the reference expression that holds the
    // whole dotted name, whose qualifiers are the outer segments.
    realModuleNameIdentifier = realModuleNameIdentifier.getParent();

    // Worked example for a name A.B.C with implicit modules A and B: B sits one level above the
    // real module, so its level is 1; A's level is 2. Climbing 1 qualifier from A.B.C gives A.B,
    // whose name element is B. Climbing 2 gives A.
    int nestingLevel = calculateNestingLevel();

    if (nestingLevel <= 0) {
      return null;     // should not happen
    }

    // Each step strips the last segment; the loop also stops early when a qualifier is missing or
    // is not a reference, and that case falls through to null.
    while (realModuleNameIdentifier instanceof JSReferenceExpression && nestingLevel > 0) {
      realModuleNameIdentifier = ((JSReferenceExpression)realModuleNameIdentifier).getQualifier();
      nestingLevel--;
    }

    if (nestingLevel <= 0 && realModuleNameIdentifier instanceof JSReferenceExpression) {
      return ((JSReferenceExpression)realModuleNameIdentifier).getReferenceNameElement();
    }

    return null; // should not happen
  }

  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    ASTNode nameIdentifier = findNameIdentifier();
    if (nameIdentifier != null) {
      // Only this level's segment is swapped, for the first child node of an expression parsed
      // from the new name; nothing changes when the segment cannot be found.
      nameIdentifier.getTreeParent().replaceChild(nameIdentifier, JSChangeUtil.createExpressionFromText(getProject(), name).getFirstChildNode());
    }
    return this;
  }

  /**
   * Descends through nested implicit-module children, stub or PSI, until one holds a real module
   * child, and returns null if the chain ends without one. isDeprecated and getNameIdentifier use
   * the result directly, so they depend on a real module being present.
   */
  public TypeScriptModule<?> getRealModule() {
    TypeScriptImplicitModuleImpl stub = this;
    while(stub != null) {
      TypeScriptModule     module = (TypeScriptModule)stub.getStubOrPsiChild(JSStubElementTypes.TYPESCRIPT_MODULE);
      if (module != null) return module;

      stub = (TypeScriptImplicitModuleImpl)stub.getStubOrPsiChild(TypeScriptElementTypes.IMPLICIT_MODULE);
    }
    return null;
  }

  /**
   * Counts this level plus every implicit level below it, down to the one holding the real module;
   * this equals the number of qualifier steps getNameIdentifier must climb.
   */
  private int calculateNestingLevel() {
    TypeScriptImplicitModuleImpl stub = this;
    int result = 0;
    while(stub != null) {
      TypeScriptModule     module = (TypeScriptModule)stub.getStubOrPsiChild(JSStubElementTypes.TYPESCRIPT_MODULE);
      result++;
      if (module != null) return result;

      //noinspection unchecked
      stub = (TypeScriptImplicitModuleImpl)stub.getStubOrPsiChild(TypeScriptElementTypes.IMPLICIT_MODULE);
    }

    return result;
  }

  @Override
  public boolean processDeclarations(@NotNull final PsiScopeProcessor processor,
                                     @NotNull final ResolveState state,
                                     final PsiElement lastParent,
                                     @NotNull final PsiElement place) {
    processor.handleEvent(PsiScopeProcessor.Event.SET_DECLARATION_HOLDER, this);

    // The module itself is offered to the processor unless resolution is coming up from inside it;
    // a false return stops all further processing.
    if (lastParent != this && !processor.execute(this, state)) {
      return false;
    }

    // With no lastParent the search did not start inside this module, so its inner declarations
    // are not visited.
    if (lastParent == null) return true;

    boolean result = JSResolveUtil.processDeclarationsInScope(this, processor, ResolveState.initial(), lastParent, place);

    // For non-local resolves, other modules indexed under the same qualified name in the resolve
    // scope are processed too, so declarations split across same-named module blocks are visible.
    // The result stays true only if every pass continued.
    if ((processor instanceof ResolveProcessor) && !((ResolveProcessor)processor).isLocalResolve()) {
      List<JSQualifiedNamedElement> elements = TypeScriptClassResolver.getInstance().findElementsByQName(getQualifiedName(), JSResolveUtil.getResolveScope(this));
      for (JSQualifiedNamedElement element : elements) {
        if (element != this && element instanceof TypeScriptModule) {
          result &= JSResolveUtil.processDeclarationsInScope(element, processor, ResolveState.initial(), lastParent, place);
        }
      }
    }

    return result;
  }

  @Nullable
  @Override
  public Icon getIcon(final int flags) {
    return null;
  }
}
