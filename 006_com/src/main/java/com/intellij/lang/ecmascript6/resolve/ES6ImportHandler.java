/*
 * Tells whether a declaration is exported by looking for keyword tokens in its attribute list. A
 * null element, an element that is not an attribute-list owner, or an element without a list
 * counts as not exported.
 */
package com.intellij.lang.ecmascript6.resolve;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

/**
 * What an ES6 module exports: declarations written with "export" (and "export default").
 */
public class ES6ImportHandler {
  private ES6ImportHandler() {
  }

  /**
   * True when export appears, with or without default.
   */
  public static boolean isExportedWithNameOrDefault(@Nullable PsiElement element) {
    return hasKeyword(element, JSTokenTypes.EXPORT_KEYWORD);
  }

  /**
   * Needs both the export and the default keyword in the same list.
   */
  public static boolean isExportedWithDefault(@Nullable PsiElement element) {
    return hasKeyword(element, JSTokenTypes.EXPORT_KEYWORD) && hasKeyword(element, JSTokenTypes.DEFAULT_KEYWORD);
  }

  /**
   * Only direct children of the attribute list's node are searched for the keyword.
   */
  private static boolean hasKeyword(@Nullable PsiElement element, com.intellij.psi.tree.IElementType keyword) {
    JSAttributeList list = element instanceof JSAttributeListOwner ? ((JSAttributeListOwner)element).getAttributeList() : null;
    ASTNode node = list == null ? null : list.getNode();
    return node != null && node.findChildByType(keyword) != null;
  }
}
