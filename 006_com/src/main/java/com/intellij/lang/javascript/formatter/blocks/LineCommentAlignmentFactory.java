package com.intellij.lang.javascript.formatter.blocks;

import com.intellij.formatting.Alignment;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.psi.PsiComment;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.webcore.formatter.comments.LineCommentLineDataBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Maintains the alignment of line comments in JS code. 
 */
public class LineCommentAlignmentFactory {
  
  /**
   * Last processed AST node with line comment type.
   */
  @Nullable
  private ASTNode myLastProcessed;
  
  /**
   * Holds the indent of the current line comment block.
   */
  private int myBlockIndent = -1;
  
  /**
   * Holds reference to the alignment to be used for aligning current line-based comments block.
   */
  @Nullable
  private Alignment myCurrAlignment;
  
  private CommonCodeStyleSettings.IndentOptions myIndentOptions;

  public LineCommentAlignmentFactory(@NotNull CommonCodeStyleSettings.IndentOptions indentOptions) {
    myIndentOptions = indentOptions;
  }

  /**
   * Returns the alignment for the given line comment. A comment that directly follows the previously processed one
   * on the next line with the same block indent shares its alignment; otherwise a new comment block is started.
   *
   * @param commentNode                the AST node which is being processed
   * @param parentLastChildAlignment   alignment to use for a new block that does not follow a non-empty line
   * @return                           alignment to use for the current line-based comments block
   */
  public Alignment getAlignment(@NotNull final ASTNode commentNode, @Nullable Alignment parentLastChildAlignment) {
    // Only end-of-line comments are accepted. The factory keeps state, so comments must be passed
    // in document order.
    assert commentNode.getElementType() == JSTokenTypes.END_OF_LINE_COMMENT;
    LineCommentLineDataBuilder lineDataBuilder =
      new LineCommentLineDataBuilder((PsiComment)commentNode.getPsi(), JSTokenTypes.END_OF_LINE_COMMENT, myIndentOptions);

    //calc alignment
    if (myLastProcessed != null) {
      //continue the block if the comment directly follows the previous one on the next line with the same indent
      ASTNode prevNode = commentNode.getTreePrev();
      // A block continues only across whitespace with exactly one line break, at the same block
      // indent. A blank line or a different indent starts a new block.
      if (prevNode != null
          && prevNode.getElementType() == JSTokenTypes.WHITE_SPACE 
          && LineCommentLineDataBuilder.countLineBreaks(prevNode) == 1
          && lineDataBuilder.calcBlockLineIndent(commentNode) == myBlockIndent) {
        // The node just before that whitespace must be the last processed comment. Any code in
        // between ends the block.
        prevNode = prevNode.getTreePrev();
        if (prevNode == myLastProcessed) {
          myLastProcessed = commentNode;
          return myCurrAlignment;
        }
      }
    }

    //start a new comment block
    myBlockIndent = lineDataBuilder.calcBlockLineIndent(commentNode);
    // A comment placed after a non-empty line opens a fresh alignment shared only with the
    // comments that continue it. Otherwise the block aligns with the parent's given alignment,
    // which may be null.
    myCurrAlignment = lineDataBuilder.isAfterNonEmptyLine(commentNode) ? Alignment.createAlignment() : parentLastChildAlignment;

    myLastProcessed = commentNode;
    return myCurrAlignment;
  }
}
