/*
 * PSI element for a TypeScript index signature such as `[key: string]: number`, with both types
 * located relative to the closing bracket. The key type is the nearest type node before `]`, and
 * the value type is the nearest type node after it. It has no name, so the naming methods return
 * null and renaming leaves the tree untouched.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptIndexSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptIndexSignatureImpl extends JSElementImpl implements TypeScriptIndexSignature {
  public TypeScriptIndexSignatureImpl(final ASTNode node) {
    super(node);
  }

  @Override
  public TypeScriptType getParameterType() {
    ASTNode rbracket = getNode().findChildByType(JSTokenTypes.RBRACKET);
    // Searches backward from `]`, so `[key: string]: number` yields `string`; the result is null
    // when no type node precedes the bracket.
    ASTNode parameterType = TreeUtil.findSiblingBackward(rbracket, JSElementTypes.TYPESCRIPT_TYPES);

    return parameterType != null ? ((TypeScriptType)parameterType.getPsi()) : null;
  }

  @Override
  public TypeScriptType getType() {
    ASTNode rbracket = getNode().findChildByType(JSTokenTypes.RBRACKET);
    // Searches forward from `]`, so the same example yields `number`; the result is null when no
    // type follows.
    ASTNode type = TreeUtil.findSibling(rbracket, JSElementTypes.TYPESCRIPT_TYPES);

    return type != null ? ((TypeScriptType)type.getPsi()) : null;
  }

  @Override
  public
  @Nullable
  ASTNode findNameIdentifier() {
    return null;
  }

  @Override
  public
  @Nullable
  PsiElement getNameIdentifier() {
    return null;
  }

  @Override
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    return null;
  }
}
