/*
 * Represents a TypeScript module declaration in the code model, built either from a syntax tree
 * node or from a stub. When a stub is present, the name, qualified name and deprecation flag are
 * read from it and the tree is not consulted. The name comes from a literal child, such as a
 * quoted module name, or from the name element of a reference expression child. Name lookup
 * through processDeclarations offers the module itself, then its body, and for non-local resolves
 * also the bodies of other module declarations that share its qualified name.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.ecmascript6.TypeScriptUtil;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.lang.javascript.psi.stubs.TypeScriptModuleStub;
import com.intellij.lang.typescript.resolve.TypeScriptClassResolver;
import com.intellij.openapi.util.text.StringUtil;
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

public class TypeScriptModuleImpl extends JSStubElementImpl<TypeScriptModuleStub> implements TypeScriptModule<TypeScriptModuleStub> {

  public TypeScriptModuleImpl(ASTNode node) {
    super(node);
  }

  public TypeScriptModuleImpl(final TypeScriptModuleStub stub) {
    super(stub, JSStubElementTypes.TYPESCRIPT_MODULE);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) {
      ((JSElementVisitor) visitor).visitTypeScriptModule(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  /**
   * Converts getNameIdentifier's element to its AST node, so setName replaces the same element
   * that getName reads.
   */
  @Nullable
  public ASTNode findNameIdentifier() {
    PsiElement identifierElement = getNameIdentifier();

    return identifierElement != null ? identifierElement.getNode() : null;
  }

  @Nullable
  public PsiElement getNameIdentifier() {
    // A literal child is checked before a reference expression. For a reference, only its own name
    // element is returned, not the whole expression.
    PsiElement literal = findChildByType(JSElementTypes.LITERAL_EXPRESSION);
    if (literal != null) {
      return literal;
    }
    final PsiElement expr = findChildByType(JSElementTypes.REFERENCE_EXPRESSION);
    if (expr != null) {
      return ((JSReferenceExpression) expr).getReferenceNameElement();
    }
    return null;
  }

  public String getQualifiedName() {
    TypeScriptModuleStub stub = getStub();
    if (stub != null) {
      return stub.getQualifiedName();
    }

    // Without a stub, the qualified name is computed from the tree and normalized with
    // unifyModuleName, the same normalization getName applies to literal names.
    return TypeScriptUtil.unifyModuleName(JSPsiImplUtils.getQName(this));
  }

  public String getName() {
    TypeScriptModuleStub stub = getStub();
    if (stub != null) {
      return stub.getName();
    }

    PsiElement identifier = getNameIdentifier();

    // Literal names pass through unifyModuleName, while identifier names are returned as written.
    // If there is no name child, the result is null.
    if (identifier instanceof JSLiteralExpression) {
      return TypeScriptUtil.unifyModuleName(identifier.getText());
    }
    return identifier != null ? identifier.getText() : null;
  }

  /**
   * Swaps the name node inside its own parent for an expression parsed from the new text. If there
   * is no name node, nothing changes, but the element is still returned.
   */
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    final ASTNode nameId = findNameIdentifier();
    if (nameId != null) {
      nameId.getTreeParent().replaceChild(nameId, JSChangeUtil.createExpressionFromText(getProject(), name));
    }
    return this;
  }

  @NotNull
  public PsiElement getNavigationElement() {
    // Navigation lands on the name when there is one, otherwise on the whole module.
    final PsiElement identifier = getNameIdentifier();
    return identifier != null ? identifier : this;
  }

  @Nullable
  public JSAttributeList getAttributeList() {
    return (JSAttributeList)getStubOrPsiChild(JSStubElementTypes.ATTRIBUTE_LIST);
  }

  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    // Tells the processor that this module is the holder of the declarations it is about to be
    // given.
    processor.handleEvent(PsiScopeProcessor.Event.SET_DECLARATION_HOLDER, this);

    // When the lookup does not come from inside the module, the module itself is offered as a
    // candidate. A false answer from the processor stops the whole walk.
    if ((lastParent != this) && !processor.execute(this, state)) return false;

    // A null lastParent means the lookup did not come up through the module body, so the body's
    // members are not walked.
    if (lastParent == null) return true;

    // The body is processed with a fresh ResolveState.initial(), not the incoming state.
    boolean res = JSResolveUtil.processDeclarationsInScope(this, processor, ResolveState.initial(), lastParent, place);

    // For non-local resolves, other declarations with the same qualified name in this element's
    // resolve scope are walked too. Results are combined with &=, so one false makes the result
    // false, but the remaining declarations are still processed.
    if (processor instanceof ResolveProcessor && !((ResolveProcessor)processor).isLocalResolve()) {
      List<JSQualifiedNamedElement> elements =
        TypeScriptClassResolver.getInstance().findElementsByQName(getQualifiedName(), JSResolveUtil.getResolveScope(this));
      for(JSQualifiedNamedElement element:elements) {
        // Skips this element, since its own body was already processed above.
        if (element != this && element instanceof TypeScriptModule) {
          res &= JSResolveUtil.processDeclarationsInScope(element, processor, ResolveState.initial(), lastParent, place);
        }
      }
    }

    return res;
  }

  public Icon getIcon(final int flags) {
    return null;
  }

  public boolean isDeprecated() {
    TypeScriptModuleStub stub = getStub();
    if (stub != null) {
      return stub.isDeprecated();
    }
    return JSDocumentationUtils.calculateDeprecated(this);
  }

  /**
   * True only for a non-null name that is not a quoted string. A null name gives false.
   */
  public boolean isInternal() {
    final String name = getName();
    return name != null && !StringUtil.isQuotedString(name);
  }
}
