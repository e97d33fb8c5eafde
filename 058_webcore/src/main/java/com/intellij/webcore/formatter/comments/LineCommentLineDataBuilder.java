/*
 * Groups consecutive "//" line comments that sit at the same column into one block, and turns each
 * comment into line data that the comment formatter can measure, wrap and re-emit. getLines starts
 * at the given comment and absorbs following comments of the same element type, stopping at a
 * blank line, a column change or any other node. It records the covered text range, which
 * getCommentBlockRange returns afterwards. calcBlockLineIndent measures the column and stores the
 * leading-tab count in the shared tabCount field, which addLineDataFromComment then copies, so
 * each indent must be computed before its line is added.
 */
package com.intellij.webcore.formatter.comments;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.text.CharArrayUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LineCommentLineDataBuilder extends CommentLineDataBuilder {
  /**
   * First comment of the block; elementType is the node type treated as a line comment when
   * scanning siblings.
   */
  private PsiComment comment;
  private IElementType elementType;
  private static final String COMMENT_PREFIX = "//";

  /**
   * Null until getLines has run.
   */
  private TextRange commentBlockRange;

  private CommonCodeStyleSettings.IndentOptions indentOptions;
  /**
   * Written by calcBlockLineIndent and read by addLineDataFromComment, so it holds the tab count
   * of the most recently measured comment.
   */
  private int tabCount;

  public LineCommentLineDataBuilder(@NotNull PsiComment comment, IElementType elementType, @NotNull CommonCodeStyleSettings.IndentOptions indentOptions) {
    this.comment = comment;
    this.elementType = elementType;
    this.indentOptions = indentOptions;
  }

  /**
   * True only when the comment starts its own line, one whitespace node with exactly one line
   * break separates it from a same-type comment, and both have the same computed indent; "\n  "
   * between them merges, "\n\n  " does not.
   */
  public boolean isMergedWithPrevious(@NotNull final PsiComment comment) {
    if (isAfterNonEmptyLine(comment.getNode())) {
      return false;
    }
    PsiElement prevSibling = comment.getPrevSibling();
    if (prevSibling instanceof PsiWhiteSpace) {
      PsiElement whitespace = prevSibling;
      PsiElement beforeWhitespace = prevSibling.getPrevSibling();
      if (beforeWhitespace != null && beforeWhitespace.getNode().getElementType() == elementType && countLineBreaks(whitespace.getNode()) == 1) {
        return calcBlockLineIndent(comment.getNode()) == calcBlockLineIndent(beforeWhitespace.getNode());
      }
    }
    return false;
  }

  @Override
  public List<CommentLineData> getLines() {
    ArrayList<CommentLineData> lines = new ArrayList<CommentLineData>();
    int startOffset = comment.getTextRange().getStartOffset();
    int endOffset = comment.getTextRange().getEndOffset();
    // This call sets tabCount, so blockTabCount captures the first line's leading-tab count.
    int indent = calcBlockLineIndent(comment.getNode());
    int blockTabCount = tabCount;
    addLineDataFromComment(lines, comment, indent, true);

    for (PsiElement sibling = comment.getNextSibling(); sibling != null; sibling = sibling.getNextSibling()) {
      if (sibling.getNode().getElementType() == elementType) {
        // A comment at a different column ends the block even without a blank line.
        if (calcBlockLineIndent(sibling.getNode()) != indent) {
          break;
        }
        endOffset = sibling.getTextRange().getEndOffset();
        // Measuring the sibling overwrote tabCount; restoring it gives every line in the block the
        // first line's tab count.
        tabCount = blockTabCount;
        addLineDataFromComment(lines, sibling, indent, false);
      }
      else if (sibling instanceof PsiWhiteSpace) {
        ASTNode node = sibling.getNode();
        // Whitespace with a single line break is skipped, while a blank line (two or more breaks)
        // ends the block.
        if (countLineBreaks(node) > 1) {
          break;
        }
      }
      else {
        break;
      }
    }
    // The range runs from the first comment's start to the last absorbed comment's end, including
    // the whitespace between them.
    commentBlockRange = new TextRange(startOffset, endOffset);
    return lines;
  }

  public TextRange getCommentBlockRange() {
    return commentBlockRange;
  }

  private void addLineDataFromComment(List<CommentLineData> lines, @NotNull PsiElement comment, int indent, boolean isFirst) {
    // The cast holds because parseLine below always creates a LineCommentLineData.
    LineCommentLineData lineCommentLineData = (LineCommentLineData)parseLine(new String(CharArrayUtil.fromSequence(comment.getNode().getChars())));
    lineCommentLineData.indent = indent;
    lineCommentLineData.tabCount = tabCount;
    lineCommentLineData.isFirst = isFirst;
    lines.add(lineCommentLineData);
  }

  @Override
  @NotNull
  public CommentLineData parseLine(@NotNull String line) {
    CommentLineData lineData = new LineCommentLineData(line);
    lineData.commentOffset = nextNonWhitespace(line, 0);
    // A negative offset means the line has no non-whitespace character; then no text start is
    // searched for, and the same happens when nothing follows the prefix.
    if (lineData.commentOffset >= 0) {
      int offset = lineData.commentOffset + COMMENT_PREFIX.length();
      if (offset < line.length()) {
        lineData.textStartOffset = nextNonWhitespace(line, offset);
      }
    }
    return lineData;
  }

  /**
   * Returns true when the node directly before a line comment is anything but whitespace
   * containing '\n', meaning the comment trails other content on its line; a comment with no
   * previous node, or a node of another type, gives false.
   */
  public boolean isAfterNonEmptyLine(@NotNull ASTNode commentNode) {
    if (commentNode.getElementType() == elementType) {

      ASTNode sibling = commentNode.getTreePrev();
      if (sibling != null) {
        if (sibling.getPsi() instanceof PsiWhiteSpace && sibling.textContains('\n')) {
          return false;
        }
        return true;
      }
    }
    return false;
  }

  public static int countLineBreaks(@NotNull ASTNode node) {
    CharSequence chars = node.getChars();
    int result = 0;
    for (int i = 0; i < chars.length(); i++) {
      if (chars.charAt(i) == '\n') {
        result++;
      }
    }
    return result;
  }

  /**
   * Adds the lengths of preceding nodes on the same line, then the text after the last line break
   * in the node holding it. With TAB_SIZE 4 and preceding whitespace "\n\t\t  ", the tabs give 8
   * and tabCount 2, and the spaces give 2, so the indent is 10. A tab after any other character
   * counts as 1. When no line break precedes the node, tabCount is left unchanged.
   */
  public int calcBlockLineIndent(@NotNull ASTNode commentNode) {
    ASTNode current = commentNode.getTreePrev();
    int indent = 0;
    while (current != null) {
      if (current.textContains('\n')) {
        break;
      }
      indent += current.getTextLength();
      current = current.getTreePrev();
    }
    if (current != null) {
      int suffix = 0;
      CharSequence chars = current.getChars();
      // Finds the last '\r' or '\n'; the suffix is the text after it, which is the start of the
      // comment's own line.
      int quoteEndIdx = CharArrayUtil.shiftBackwardUntil(chars, current.getTextLength() - 1, "\r\n");
      if (quoteEndIdx >= 0) {
        suffix += current.getTextLength() - quoteEndIdx - 1;
      }
      char[] prevLineTrails = CharArrayUtil.fromSequence(chars, current.getTextLength() - suffix, current.getTextLength());
      tabCount = 0;
      boolean addTabIndents = prevLineTrails.length > 0 && prevLineTrails[0] == '\t';
      for (char c : prevLineTrails) {
        if (c == '\t' && addTabIndents) {
          indent += indentOptions.TAB_SIZE;
          ++tabCount;
        }
        else {
          addTabIndents = false;
          indent++;
        }
      }
    }
    return indent;
  }

  /**
   * Carries the computed column, the block's tab count and whether this is the block's first line,
   * because the stored line text starts at the comment rather than at the column.
   */
  private class LineCommentLineData extends CommentLineData {
    private int indent;
    private int tabCount;
    private boolean isFirst;

    public LineCommentLineData(@NotNull String line) {
      super(line);
    }

    @Override
    public int getLineLength() {
      // The column is added because the stored text does not include it.
      return indent + super.getLineLength();
    }

    @Override
    protected int calcWrapPos(int rightMargin) {
      // Wraps within the width left after the indent; -1 when the indent already reaches the
      // margin.
      return indent < rightMargin ? super.calcWrapPos(rightMargin - indent) : -1;
    }

    /**
     * Calculates indent trail including tab characters.
     *
     * @return indent string
     */
    public String getIndentString() {
      if (!indentOptions.USE_TAB_CHARACTER) {
        return StringUtil.repeatSymbol(' ', indent);
      }
      else {
        // Indent 10, TAB_SIZE 4 without smart tabs gives 2 tabs + 2 spaces. Smart tabs reuse
        // the tab count of the block's first line and pad the rest with spaces. A
        // TAB_SIZE of 0 gives spaces only.
        int tabIndent = indentOptions.SMART_TABS
                        ? tabCount
                        : indentOptions.TAB_SIZE > 0 ? indent / indentOptions.TAB_SIZE : 0;
        int spaceIndent = indent - tabIndent * indentOptions.TAB_SIZE;
        return StringUtil.repeatSymbol('\t', tabIndent) + StringUtil.repeatSymbol(' ', spaceIndent);
      }
    }

    @Override
    @Nullable
    public Pair<String, String> splitLine(int rightMargin) {
      final Pair<String, String> pair = super.splitLine(rightMargin);
      // The first line keeps its place in the document, so only continuation lines get the indent
      // prepended.
      if (pair != null && !isFirst && indent > 0) {
        return new Pair<String, String>(getIndentString() + pair.first, pair.second);
      }
      else {
        return pair;
      }
    }

    @Override
    @NotNull
    public String getLinePrefix() {
      // Without a computed indent, the original text before "//" is reused as the prefix.
      return (indent > 0 ? getIndentString() : line.substring(0, commentOffset)) + COMMENT_PREFIX;
    }

    @Override
    protected int getTabSize() {
      return indentOptions.TAB_SIZE;
    }

    @Override
    @NotNull
    public String getLine() {
      return indent > 0 && !isFirst ? getIndentString() + line : line;
    }

    @Override
    public boolean canBeMergedWithPrevious() {
      return true;
    }
  }
}
