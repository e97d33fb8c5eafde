/*
 * PSI element for a TypeScript function signature that can be read either from a stub or from the
 * parsed tree. When a stub is loaded, the name and the optional flag come from it. Otherwise they
 * come from child nodes: the name is any token in the property-name token set, and optionality is
 * the presence of a question-mark token. The signature has no attribute list and is never a
 * constructor. Its qualified name is simply its name.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionSignature;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.stubs.TypeScriptFunctionSignatureStub;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.util.PlatformIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptFunctionSignatureImpl extends TypeScriptFunctionBaseImpl<TypeScriptFunctionSignatureStub, TypeScriptFunctionSignature> implements TypeScriptFunctionSignature {
  public TypeScriptFunctionSignatureImpl(final ASTNode node) {
    super(node);
  }

  public TypeScriptFunctionSignatureImpl(final TypeScriptFunctionSignatureStub stub, final IStubElementType signature) {
    super(stub, signature);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // JavaScript-aware visitors get the dedicated signature callback; any other visitor falls back
    // to the inherited dispatch.
    if (visitor instanceof JSElementVisitor) {
      ((JSElementVisitor)visitor).visitTypeScriptFunctionSignature(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @Nullable
  @Override
  public ASTNode findNameIdentifier() {
    return getNode().findChildByType(JSTokenTypes.TS_PROPERTY_NAME_TOKENS_SET);
  }

  @Override
  @Nullable
  public PsiElement getNameIdentifier() {
    final ASTNode node = findNameIdentifier();
    return node != null ? node.getPsi() : null;
  }

  @Override
  public String getName() {
    final TypeScriptFunctionSignatureStub stub = getStub();

    // Reading from the stub leaves the AST unloaded; the tree path hands name extraction to the
    // property-signature helper.
    if (stub != null) return stub.getName();
    return TypeScriptPropertySignatureImpl.getNameFromIdentifier(this);
  }

  @Override
  protected ASTNode createNameIdentifier(final String name) {
    return JSChangeUtil.createNameIdentifier(getProject(), name);
  }

  @Override
  @Nullable
  public JSAttributeList getAttributeList() {
    return null;
  }

  @Override
  public String getQualifiedName() {
    return getName();
  }

  @Override
  @Nullable
  public Icon getIcon(int flags) {
    return PlatformIcons.METHOD_ICON;
  }

  public boolean isOptional() {
    final TypeScriptFunctionSignatureStub stub = getStub();
    if (stub != null) return stub.isOptional();
    // Without a stub, a '?' child token marks the signature as optional, as in `foo?(): void`.
    return findChildByType(JSTokenTypes.QUEST) != null;
  }

  public boolean isConstructor() {
    return false;
  }
}
