/*
 * Represents a named TypeScript type, such as a reference to a type with optional type arguments.
 * The qualified type name comes from the stub when present; otherwise it is the text of a
 * reference expression child, or else of a primitive-type child. The type argument list and
 * reference expression are exposed for callers that need the parts.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptSingleType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeArgumentList;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.lang.javascript.psi.stubs.TypeScriptSingleTypeStub;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.stubs.IStubElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptSingleTypeImpl extends JSStubElementImpl<TypeScriptSingleTypeStub> implements TypeScriptSingleType {

  public TypeScriptSingleTypeImpl(ASTNode node) {
    super(node);
  }

  public TypeScriptSingleTypeImpl(final TypeScriptSingleTypeStub stub, IStubElementType signature) {
    super(stub, signature);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) {
      ((JSElementVisitor) visitor).visitTypeScriptSingleType(this);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public String getQualifiedTypeName() {
    TypeScriptSingleTypeStub stub = getStub();
    if (stub != null) {
      return stub.getQualifiedTypeName();
    }
    // A reference expression is preferred. Only if there is none is a child matching
    // ourPrimitiveTypeFilter used. The text is returned as written, for example a.B. If neither
    // child exists, the result is null.
    ASTNode node = getNode().findChildByType(JSElementTypes.REFERENCE_EXPRESSION);
    if (node == null) {
      node = getNode().findChildByType(JSDocumentationUtils.ourPrimitiveTypeFilter);
    }
    return node != null ? node.getText() : null;
  }

  @Override
  @Nullable
  public TypeScriptTypeArgumentList getTypeArguments() {
    // Returns the type argument list child, read from the stub or the tree, or null when the type
    // has no type arguments.
    return getStubOrPsiChild(TypeScriptElementTypes.TYPE_ARGUMENT_LIST);
  }

  @Nullable
  public JSReferenceExpression getReferenceExpression() {
    // Always looks up the syntax tree, not the stub, and returns null without a reference
    // expression child.
    ASTNode referenceExpression = getNode().findChildByType(JSElementTypes.REFERENCE_EXPRESSION);
    return referenceExpression != null ? (JSReferenceExpression)referenceExpression.getPsi() : null;
  }
}
