/*
 * A caller constructs the visitor, calls visit on a node, then reads getBlocks. For each child
 * that is neither whitespace nor empty, visit asks getIndent for the child's indent and
 * createSubBlock for its block. Subclasses override createSubBlock to keep their own block type.
 * The block list accumulates, so visiting a second node appends to the first node's blocks.
 * End-of-line comments get their alignments from one factory that lives as long as the visitor.
 */
package com.intellij.lang.javascript.formatter.blocks;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.Indent;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.types.JSClassElementType;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Makes the sub-blocks of a JSBlock: one block for each child node that is not whitespace, with the child's indent,
 * and runs of line comments aligned.
 */
public class SubBlockVisitor {
  /**
   * Nodes whose children between '{' and '}' are indented one level.
   */
  private static final TokenSet BRACED = TokenSet.create(JSElementTypes.BLOCK_STATEMENT, JSElementTypes.OBJECT_LITERAL_EXPRESSION,
                                                         JSElementTypes.SWITCH_STATEMENT, TypeScriptElementTypes.OBJECT_TYPE,
                                                         JSElementTypes.TYPESCRIPT_ENUM, JSElementTypes.TYPESCRIPT_MODULE);
  /**
   * Statements whose body, when not a block, is indented one level.
   */
  private static final TokenSet WITH_BODY = TokenSet.create(JSElementTypes.IF_STATEMENT, JSElementTypes.FOR_STATEMENT,
                                                            JSElementTypes.FOR_IN_STATEMENT, JSElementTypes.WHILE_STATEMENT,
                                                            JSElementTypes.DOWHILE_STATEMENT);

  @Nullable
  protected final JSBlock myBlock;
  @NotNull
  protected final CodeStyleSettings mySettings;
  protected final Language myDialect;
  /**
   * Grows with every visit call, and getBlocks hands out this list itself rather than a copy.
   */
  private final List<Block> myBlocks = new ArrayList<Block>();
  /**
   * Built in the constructor from the dialect's indent options, after mySettings and myDialect are
   * assigned, because commonSettings reads both.
   */
  private final LineCommentAlignmentFactory myCommentAlignments;

  public SubBlockVisitor(@Nullable JSBlock block, @NotNull CodeStyleSettings settings, Language dialect) {
    myBlock = block;
    mySettings = settings;
    myDialect = dialect;
    myCommentAlignments = new LineCommentAlignmentFactory(commonSettings().getIndentOptions());
  }

  public void visit(@NotNull ASTNode node) {
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      // Zero-length children are skipped as well as whitespace, so empty nodes produce no block.
      if (child.getPsi() instanceof PsiWhiteSpace || child.getTextLength() == 0) continue;
      // Only end-of-line comments get an alignment, and the factory decides which of them share
      // one. Every other child gets null.
      Alignment alignment = child.getElementType() == JSTokenTypes.END_OF_LINE_COMMENT
                            ? myCommentAlignments.getAlignment(child, null) : null;
      myBlocks.add(createSubBlock(child, alignment, getIndent(node, child)));
    }
  }

  public List<Block> getBlocks() {
    return myBlocks;
  }

  /**
   * The default makes a plain JSBlock in this visitor's dialect, with null as the fourth argument.
   */
  protected Block createSubBlock(@NotNull ASTNode child, @Nullable Alignment alignment, @Nullable Indent indent) {
    return new JSBlock(child, alignment, indent, null, mySettings, myDialect);
  }

  @Nullable
  protected Indent getIndent(final ASTNode node, final ASTNode child) {
    IElementType type = node.getElementType();
    IElementType childType = child.getElementType();
    // Rule 1: inside a braced node or a class, a child that comes after the opening brace and is
    // not the closing brace is indented one level. Example: in "{ a; }" the statement "a;" is
    // indented. '{' has no LBRACE before it and '}' is excluded, so both fall through to the later
    // rules.
    if ((BRACED.contains(type) || type instanceof JSClassElementType) && childType != JSTokenTypes.RBRACE && afterLBrace(child)) {
      // Case clauses stay flush with their switch when INDENT_CASE_FROM_SWITCH is off.
      if (type == JSElementTypes.SWITCH_STATEMENT && !commonSettings().INDENT_CASE_FROM_SWITCH) return Indent.getNoneIndent();
      return Indent.getNormalIndent();
    }
    // Rule 2: source elements inside a case clause are indented one level. The clause's other
    // children fall through to the later rules.
    if (JSElementTypes.JSExtendedLanguagesTokenSetProvider.CASE_CLAUSES.contains(type) &&
        JSElementTypes.JSExtendedLanguagesTokenSetProvider.SOURCE_ELEMENTS.contains(childType)) {
      return Indent.getNormalIndent();
    }
    // Rule 3: the body of an if, for, for-in, while or do-while that is not a block is indented.
    // Example: in "if (x)" followed by "y();" on the next line, "y();" is indented. A block body
    // gets none here, since rule 1 already indents its contents.
    if (WITH_BODY.contains(type) && childType != JSElementTypes.BLOCK_STATEMENT &&
        JSElementTypes.JSExtendedLanguagesTokenSetProvider.SOURCE_ELEMENTS.contains(childType)) {
      return Indent.getNormalIndent();
    }
    // Rule 4: each child of a var statement except its first node gets a continuation indent, so a
    // declaration list wrapped over several lines continues deeper.
    if (type == JSElementTypes.VAR_STATEMENT && child != node.getFirstChildNode()) {
      return Indent.getContinuationIndent();
    }
    // Any child that no rule matches gets no indent.
    return Indent.getNoneIndent();
  }

  /**
   * Scans every earlier sibling, not just the nearest one, so any child after an opening brace
   * counts. Each call is linear in the number of preceding siblings.
   */
  private static boolean afterLBrace(ASTNode child) {
    for (ASTNode prev = child.getTreePrev(); prev != null; prev = prev.getTreePrev()) {
      if (prev.getElementType() == JSTokenTypes.LBRACE) return true;
    }
    return false;
  }

  private CommonCodeStyleSettings commonSettings() {
    // Common settings are looked up for this visitor's dialect, so INDENT_CASE_FROM_SWITCH and the
    // indent options follow that language's style.
    return mySettings.getCommonSettings(myDialect);
  }
}
