/*
 * PSI element for a TypeScript interface, built on the shared TypeScript class base and readable
 * from a stub or from the parsed tree. Its name node is a reference-expression child, possibly
 * dotted. The simple name, the text offset and renaming all work through that node, while the
 * qualified name comes from the stub or from JSPsiImplUtils. Members live in an object-type body,
 * which getMembers unwraps. The class-style lookups for functions, fields, constructor and
 * implemented interfaces return empty arrays or null.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.stubs.TypeScriptInterfaceStub;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.PlatformIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptInterfaceImpl extends TypeScriptClassBase<TypeScriptInterfaceStub> implements TypeScriptInterface {

  public TypeScriptInterfaceImpl(final ASTNode node) {
    super(node);
  }

  public TypeScriptInterfaceImpl(final TypeScriptInterfaceStub stub) {
    super(stub, JSStubElementTypes.TYPESCRIPT_INTERFACE);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) {
      ((JSElementVisitor)visitor).visitTypeScriptInterface(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @Override
  public String getName() {
    TypeScriptInterfaceStub stub = getStub();
    if (stub != null) {
      return stub.getName();
    }

    ASTNode node = findNameIdentifier();
    if (node != null) {
      // Without a stub, the name is the referenced name of the reference expression, for example
      // `Bar` for a name written `Foo.Bar`.
      return ((JSReferenceExpression)node.getPsi()).getReferencedName();
    }

    return null;
  }

  @Override
  public int getTextOffset() {
    ASTNode node = findNameIdentifier();
    // The offset points at the name node rather than at the start of the declaration; it falls
    // back to the inherited offset when no name node exists.
    return (node == null) ? super.getTextOffset() : node.getStartOffset();
  }

  public String getQualifiedName() {
    TypeScriptInterfaceStub stub = getStub();
    if (stub != null) {
      return stub.getQualifiedName();
    }

    return JSPsiImplUtils.getQName(this);
  }

  @Nullable
  @Override
  public ASTNode findNameIdentifier() {
    return getNode().findChildByType(JSElementTypes.REFERENCE_EXPRESSION);
  }

  @Nullable
  @Override
  public PsiElement getNameIdentifier() {
    ASTNode node = findNameIdentifier();
    return node != null ? node.getPsi() : null;
  }

  @Override
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    String oldName = getName();
    // An unchanged name returns early, so no tree edit happens.
    if (name.equals(oldName)) return this;

    ASTNode child = findNameIdentifier();
    if (child != null) {
      String qName = name;
      // Any qualifier is kept, so renaming `Foo.Bar` to `Baz` writes `Foo.Baz` and only the last
      // segment changes.
      if (child.getElementType() == JSElementTypes.REFERENCE_EXPRESSION) {
        JSExpression qualifier = ((JSReferenceExpression)child.getPsi()).getQualifier();
        if (qualifier != null) {
          qName = qualifier.getText() + "." + name;
        }
      }
      // The whole reference node is replaced by an expression parsed from the qualified text; with
      // no name node the tree is left as is and this element is still returned.
      getNode().replaceChild(child, JSChangeUtil.createExpressionFromText(getProject(), qName));
    }
    return this;
  }

  @Override
  @SuppressWarnings("UnsafelyCompatibleTypeAssure")
  public TypeScriptObjectType getBody() {
    return (TypeScriptObjectType)getStubOrPsiChild(TypeScriptElementTypes.OBJECT_TYPE);
  }

  @Override
  @Nullable
  public JSReferenceList getExtendsList() {
    // The extends list, like the body and attribute list, is read through getStubOrPsiChild, so it
    // works whether the element is stub-backed or parsed.
    return (JSReferenceList)getStubOrPsiChild(JSStubElementTypes.EXTENDS_LIST);
  }

  @Nullable
  public JSReferenceList getImplementsList() {
    return null;
  }

  @Override
  public boolean isInterface() {
    return true;
  }

  @Override
  public JSClass[] getSupers() {
    return getSuperClasses();
  }

  /**
   * Class-style member lookups find nothing here; interface members are reached through the
   * object-type body returned by getMembers.
   */
  public JSFunction[] getFunctions() {
    return JSFunction.EMPTY_ARRAY;
  }

  public JSVariable[] getFields() {
    return JSVariable.EMPTY_ARRAY;
  }

  public JSFunction findFunctionByName(String s) {
    return null;
  }

  public JSFunction findFunctionByNameAndKind(String s, JSFunction.FunctionKind functionKind) {
    return null;
  }

  public JSVariable findFieldByName(String s) {
    return null;
  }

  @Override
  public JSClass[] getImplementedInterfaces() {
    return JSClass.EMPTY_ARRAY;
  }

  @Override
  public boolean isDeprecated() {
    return false;
  }

  @Override
  @Nullable
  public JSFunction getConstructor() {
    return null;
  }

  @Override
  @Nullable
  public JSAttributeList getAttributeList() {
    return (JSAttributeList)getStubOrPsiChild(JSStubElementTypes.ATTRIBUTE_LIST);
  }

  @Override
  @Nullable
  public Icon getIcon(final int flags) {
    return PlatformIcons.INTERFACE_ICON;
  }

  @NotNull
  protected PsiElement[] getMembers() {
    final TypeScriptObjectType body = getBody();
    // An interface without a body yields an empty array rather than null, matching the @NotNull
    // contract.
    Object[] members = body != null ? body.getTypeMembers() : PsiElement.EMPTY_ARRAY;

    return (PsiElement[])members;
  }
}
