/*
 * TypeScript function declaration element. When a stub exists, stub data answers the name,
 * qualified-name and constructor queries; otherwise the syntax tree is read. It also tells
 * overload declarations apart from functions with bodies, and reports itself to JS visitors as a
 * function declaration.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunction;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.impl.JSFunctionImpl;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.stubs.JSFunctionStubBase;
import com.intellij.lang.javascript.psi.stubs.TypeScriptFunctionStub;
import com.intellij.openapi.util.Comparing;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.stubs.IStubElementType;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptFunctionImpl extends TypeScriptFunctionBaseImpl<TypeScriptFunctionStub, TypeScriptFunction> implements TypeScriptFunction {
  public TypeScriptFunctionImpl(ASTNode node) {
    super(node);
  }

  public TypeScriptFunctionImpl(final TypeScriptFunctionStub stub, IStubElementType signature) {
    super((JSFunctionStubBase)stub, signature);
  }

  @Override
  public void accept(final @NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) {
      ((JSElementVisitor)visitor).visitJSFunctionDeclaration(this);
    } else {
      visitor.visitElement(this);
    }
  }

  @Override
  public boolean isOverloadDeclaration() {
    // An overload declaration has no body brace but does have a semicolon. "f(x: number): void;"
    // counts, "f() {}" does not, and a declaration with neither token is not an overload.
    return getNode().findChildByType(JSTokenTypes.LBRACE) == null && getNode().findChildByType(JSTokenTypes.SEMICOLON) != null;
  }

  @Override
  @Nullable
  public JSAttributeList getAttributeList() {
    return (JSAttributeList)getStubOrPsiChild(JSStubElementTypes.ATTRIBUTE_LIST);
  }

  @Override
  public String getQualifiedName() {
    final JSFunctionStubBase jsFunctionStub = (JSFunctionStubBase)getStub();

    if (jsFunctionStub != null) {
      return jsFunctionStub.getQualifiedName();
    }

    // Only functions placed directly in a file or module get a full qualified name. Others, such
    // as class methods, fall back to their bare name.
    PsiElement parent = JSResolveUtil.findParent(this);

    if (parent instanceof JSFile || parent instanceof TypeScriptModule) {
      return JSPsiImplUtils.getQName(this);
    }

    return getName();
  }

  @Override
  public boolean isConstructor() {
    final JSFunctionStubBase stub = (JSFunctionStubBase)getStub();
    if (stub != null) return stub.isConstructor();

    PsiElement parent = JSResolveUtil.findParent(this);
    if (parent instanceof JSClass) {
      // Inside a class, a function is a constructor when its name is exactly "constructor",
      // compared case-sensitively. Elsewhere the inherited check decides.
      return Comparing.equal("constructor", getName(), true);
    }
    return super.isConstructor();
  }

  @Override
  @Nullable
  public Icon getIcon(final int flags) {
    // Icon choice is shared with plain JS functions.
    return JSFunctionImpl.getFunctionIcon(this, flags);
  }

  @Override
  public String getName() {
    final TypeScriptFunctionStub stub = getStub();
    if (stub != null) return stub.getName();

    // Without a stub, the name is read from the identifier through the helper shared with property
    // signatures.
    return TypeScriptPropertySignatureImpl.getNameFromIdentifier(this);
  }
}
