package com.intellij.psi.css.impl.util.editor;

import com.intellij.formatting.ASTBlock;
import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.FormattingModelProvider;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.css.codeStyle.CssCodeStyleSettings;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

/**
 * The formatter blocks of stylesheets: a block a node, rulesets as ruleset blocks whose parts (the selector's and the
 * declaration block's tokens, the declarations and nested rulesets) are spaced: one space before '{', a line each
 * after '{' and ';' and before '}', none before ':' and ';', one after ':' and ','.
 */
public class CssFormattingModelBuilder implements FormattingModelBuilder {
  @Override
  public FormattingModel createModel(PsiElement element, CodeStyleSettings settings) {
    PsiFile file = element.getContainingFile();
    Block root = getExtension().createBlock(file.getNode(), new CssCodeStyleSettings(), Indent.getNoneIndent(), 0);
    return FormattingModelProvider.createFormattingModelForPsiFile(file, root, settings);
  }

  /** What the blocks are made by; a dialect gives its own. */
  protected CssFormattingExtension getExtension() {
    return new CssFormattingExtension();
  }

  /** Makes the block of a node: a ruleset block for a ruleset, else a plain one. */
  public static class CssFormattingExtension {
    public CssFormatterBlock createBlock(ASTNode node, CssCodeStyleSettings settings, Indent indent, int maxPropertyLength) {
      if (node.getElementType() == CssElementTypes.CSS_RULESET) {
        return new CssRulesetBlock(node, settings, indent, maxPropertyLength, this, null);
      }
      return new CssFormatterBlock(node, settings, indent, maxPropertyLength, this, null);
    }
  }

  /** The block of a node; its sub-blocks are its children's (whitespace left out). */
  public static class CssFormatterBlock implements ASTBlock {
    protected final ASTNode myNode;
    protected final CssCodeStyleSettings mySettings;
    protected final int myMaxPropertyLength;
    protected final CssFormattingExtension myExtension;
    private final Indent myIndent;
    private final Alignment myAlignment;

    public CssFormatterBlock(ASTNode node, CssCodeStyleSettings settings, Indent indent, int maxPropertyLength, CssFormattingExtension extension,
                             Alignment alignment) {
      myNode = node;
      mySettings = settings;
      myIndent = indent;
      myMaxPropertyLength = maxPropertyLength;
      myExtension = extension;
      myAlignment = alignment;
    }

    @Override
    public ASTNode getNode() {
      return myNode;
    }

    @Override
    public TextRange getTextRange() {
      return myNode.getTextRange();
    }

    @Override
    public Indent getIndent() {
      return myIndent;
    }

    @Override
    public Alignment getAlignment() {
      return myAlignment;
    }

    @Override
    public List<Block> getSubBlocks() {
      List<Block> result = new ArrayList<>();
      for (ASTNode child = myNode.getFirstChildNode(); child != null; child = child.getTreeNext()) {
        if (!CssElementTypes.WHITESPACES.contains(child.getElementType()) && child.getTextLength() > 0) {
          result.add(myExtension.createBlock(child, mySettings, Indent.getNoneIndent(), myMaxPropertyLength));
        }
      }
      return result;
    }

    @Override
    public boolean isLeaf() {
      return myNode.getFirstChildNode() == null;
    }
  }

  /** A ruleset: its selector's and block's tokens, its declarations and nested rulesets, spaced as stylesheets are. */
  public static class CssRulesetBlock extends CssFormatterBlock {
    public CssRulesetBlock(ASTNode node, CssCodeStyleSettings settings, Indent indent, int maxPropertyLength, CssFormattingExtension extension,
                           Alignment alignment) {
      super(node, settings, indent, maxPropertyLength, extension, alignment);
    }

    @Override
    public List<Block> getSubBlocks() {
      List<Block> result = new ArrayList<>();
      addParts(myNode, result);
      return result;
    }

    /** The children: a declaration or a node the extension makes a ruleset block of is one block, other nodes are opened. */
    private void addParts(ASTNode node, List<Block> result) {
      for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
        if (CssElementTypes.WHITESPACES.contains(child.getElementType()) || child.getTextLength() == 0) continue;
        Indent indent = child.getElementType() == CssElementTypes.CSS_RBRACE ? Indent.getNoneIndent() : Indent.getNormalIndent();
        CssFormatterBlock block = myExtension.createBlock(child, mySettings, indent, myMaxPropertyLength);
        if (child.getFirstChildNode() == null || child.getElementType() == CssElementTypes.CSS_DECLARATION || block instanceof CssRulesetBlock) {
          result.add(block);
        }
        else {
          addParts(child, result);
        }
      }
    }

    @Override
    public Spacing getSpacing(Block child1, Block child2) {
      IElementType type1 = child1 instanceof ASTBlock && ((ASTBlock)child1).getNode() != null ? ((ASTBlock)child1).getNode().getElementType() : null;
      IElementType type2 = child2 instanceof ASTBlock && ((ASTBlock)child2).getNode() != null ? ((ASTBlock)child2).getNode().getElementType() : null;
      if (type2 == CssElementTypes.CSS_LBRACE) return Spacing.createSpacing(1, 1, 0, false, 0);
      if (type1 == CssElementTypes.CSS_LBRACE || type1 == CssElementTypes.CSS_SEMICOLON || type2 == CssElementTypes.CSS_RBRACE) {
        return Spacing.createSpacing(0, 0, 1, true, 1);
      }
      if (type2 == CssElementTypes.CSS_SEMICOLON || type2 == CssElementTypes.CSS_COLON) return Spacing.createSpacing(0, 0, 0, false, 0);
      if (type1 == CssElementTypes.CSS_COLON || type1 == CssElementTypes.CSS_COMMA) return Spacing.createSpacing(1, 1, 0, true, 0);
      return null;
    }
  }
}
