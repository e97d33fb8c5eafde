/*
 * Chooses formatter indents for TypeScript children, overriding the JavaScript visitor in two
 * cases and deferring to it otherwise. The visitor is bound to the TypeScript dialect at
 * construction. getIndent compares the element types of the child, its node and the node's parent,
 * then returns either a zero indent or the inherited result.
 */
package com.intellij.lang.typescript.formatter.blocks;

import com.intellij.formatting.Indent;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.formatter.blocks.JSBlock;
import com.intellij.lang.javascript.formatter.blocks.SubBlockVisitor;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptSubBlockVisitor extends SubBlockVisitor {
  public TypeScriptSubBlockVisitor(@Nullable JSBlock block, @NotNull CodeStyleSettings settings) {
    super(block, settings, JavaScriptSupportLoader.TYPESCRIPT);
  }

  @Override
  @Nullable
  protected Indent getIndent(final ASTNode node, final ASTNode child) {
    final IElementType nodeElementType = node.getElementType();
    final IElementType childElementType = child.getElementType();
    final ASTNode parentNode = node.getTreeParent();
    // The parent lookup is null-guarded so that a node at the tree root fails the first test
    // instead of throwing.
    final IElementType parentNodeElementType = parentNode != null ? parentNode.getElementType() : null;

    // A reference expression directly inside a function declaration whose parent is a TypeScript
    // class, such as a method's name, gets no indent.
    if (parentNodeElementType == JSStubElementTypes.TYPESCRIPT_CLASS &&
        JSElementTypes.FUNCTION_DECLARATIONS.contains(nodeElementType) &&
        JSElementTypes.REFERENCE_EXPRESSION == childElementType) {
      return Indent.getNoneIndent();
    }
    else if (nodeElementType == TypeScriptElementTypes.PROPERTY_SIGNATURE &&
             childElementType == JSTokenTypes.IDENTIFIER) {
      return Indent.getNoneIndent();
    }
    else {
      return super.getIndent(node, child);
    }
  }
}
