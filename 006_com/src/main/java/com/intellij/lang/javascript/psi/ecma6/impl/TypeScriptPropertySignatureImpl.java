/*
 * Represents a member of a TypeScript interface, a property signature with an optional '?' and a
 * type child. Name, optional flag and deprecation are read from the stub when present, otherwise
 * from the tree. The name node is any child token from the property-name token set, and
 * getNameFromIdentifier turns it into a name, stripping quotes from string-literal names. setName
 * rebuilds the name token with its old element type. In name lookup the signature offers only
 * itself.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.lang.javascript.psi.stubs.TypeScriptPropertySignatureStub;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.PlatformIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  TypeScript interface member element
 */
public class TypeScriptPropertySignatureImpl extends JSStubElementImpl<TypeScriptPropertySignatureStub> implements
                                                                                                              TypeScriptPropertySignature {

  public TypeScriptPropertySignatureImpl(ASTNode node) {
    super(node);
  }
  public TypeScriptPropertySignatureImpl(final TypeScriptPropertySignatureStub stub, IStubElementType signature) {
    super(stub, signature);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) {
      ((JSElementVisitor) visitor).visitTypeScriptPropertySignature(this);
    } else {
      // Visitors that are not JavaScript visitors are handed to the inherited accept.
      super.accept(visitor);
    }
  }
  public boolean isOptional() {
    final TypeScriptPropertySignatureStub stub = getStub();
    if (stub != null) {
      return stub.isOptional();
    }
    // Optional only when a '?' token is a direct child.
    return findChildByType(JSTokenTypes.QUEST) != null;
  }

  public TypeScriptType getType() {
    // Exactly one type child is required; with none or several, null is returned.
    TypeScriptType[] types = getStubOrPsiChildren(JSElementTypes.TYPESCRIPT_TYPES, TypeScriptType.ARRAY_FACTORY);
    return types.length == 1 ? types[0] : null;
  }

  @Nullable
  public ASTNode findNameIdentifier() {
    // Finds the first direct child whose type is in TS_PROPERTY_NAME_TOKENS_SET.
    return getNode().findChildByType(JSTokenTypes.TS_PROPERTY_NAME_TOKENS_SET);
  }

  @Nullable
  public PsiElement getNameIdentifier() {
    final ASTNode node = findNameIdentifier();
    return node != null ? node.getPsi() : null;
  }

  public String getName() {
    TypeScriptPropertySignatureStub stub = getStub();
    if (stub != null) {
      return stub.getName();
    }
    return getNameFromIdentifier(this);
  }

  /**
   * A static helper that works for any JSNamedElement, returning null when no name node exists. A
   * string literal such as 'foo' yields foo without the quotes; other tokens yield their raw text.
   */
  public static String getNameFromIdentifier(JSNamedElement element) {
    ASTNode node = element.findNameIdentifier();
    if (node == null) return null;

    // For a reference expression, the name is read from its first child node.
    if (node.getElementType() == JSElementTypes.REFERENCE_EXPRESSION) node = node.getFirstChildNode();

    if (node == null) return null;

    if (JSTokenTypes.STRING_LITERALS.contains(node.getElementType())) {
      return StringUtil.stripQuotesAroundValue(node.getText());
    }

    return node.getText();
  }

  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    final ASTNode nameNode = findNameIdentifier();
    if (nameNode != null) {
      // The new node is created with the old node's element type, so the kind of name token is
      // kept.
      ASTNode nameElement = JSChangeUtil.createNameIdentifier(getProject(), name, nameNode.getElementType());
      getNode().replaceChild(nameNode, nameElement);
    }

    return this;
  }

  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    // Does not descend into children: the processor only gets this element, and its answer is
    // returned.
    return processor.execute(this, state);
  }

  public Icon getIcon(final int flags) {
    return PlatformIcons.PROPERTY_ICON;
  }

  public boolean isDeprecated() {
    TypeScriptPropertySignatureStub stub = getStub();
    if (stub != null) {
      return stub.isDeprecated();
    }
    return JSDocumentationUtils.calculateDeprecated(this);
  }
}
