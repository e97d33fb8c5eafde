/*
 * Reads a declaration's modifiers straight from the tokens among its child nodes. Attributes are
 * the children of the attribute stub type. Each modifier maps to one keyword token, and the access
 * level comes from the access-modifier child. Nothing is stored, so each call searches the
 * children again.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.ecmal4.JSAttribute;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;

/**
 * The modifiers before a declaration, read from their keywords.
 */
public class JSAttributeListImpl extends JSStubElementImpl<StubElement> implements JSAttributeList {
  public JSAttributeListImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSAttributeList(this);
    else visitor.visitElement(this);
  }

  @Override
  public JSAttribute[] getAttributes() {
    return findChildrenByType(JSStubElementTypes.ATTRIBUTE, JSAttribute.class);
  }

  @Override
  public boolean hasModifier(ModifierType modifier) {
    // Maps the modifier to the keyword token whose presence marks it.
    IElementType keyword = switch (modifier) {
      case DYNAMIC -> JSTokenTypes.DYNAMIC_KEYWORD;
      case OVERRIDE -> JSTokenTypes.OVERRIDE_KEYWORD;
      case NATIVE -> JSTokenTypes.NATIVE_KEYWORD;
      case FINAL -> JSTokenTypes.FINAL_KEYWORD;
      case STATIC -> JSTokenTypes.STATIC_KEYWORD;
      case DECLARE -> JSTokenTypes.DECLARE_KEYWORD;
      // VIRTUAL has no keyword here, so hasModifier returns false for it in every case.
      case VIRTUAL -> null;
    };
    // Only direct child nodes are searched, and finding the keyword once is enough.
    return keyword != null && getNode().findChildByType(keyword) != null;
  }

  @Override
  public PsiElement findAccessTypeElement() {
    ASTNode node = getNode().findChildByType(JSTokenTypes.ACCESS_MODIFIERS);
    // Null when the declaration has no access modifier.
    return node == null ? null : node.getPsi();
  }

  @Override
  public AccessType getExplicitAccessType() {
    PsiElement element = findAccessTypeElement();
    // Null means no access keyword was written at all, which differs from PACKAGE_LOCAL.
    if (element == null) return null;
    IElementType type = element.getNode().getElementType();
    if (type == JSTokenTypes.PUBLIC_KEYWORD) return AccessType.PUBLIC;
    if (type == JSTokenTypes.PRIVATE_KEYWORD) return AccessType.PRIVATE;
    if (type == JSTokenTypes.PROTECTED_KEYWORD) return AccessType.PROTECTED;
    // Any access token other than public, private or protected maps to PACKAGE_LOCAL.
    return AccessType.PACKAGE_LOCAL;
  }

  @Override
  public String getName() {
    // An attribute list has no name of its own.
    return null;
  }
}
