/*
 * Tests how LineCommentLineDataBuilder groups a JavaScript file's line comments into a block, then
 * wraps and merges them. Each test parses text into a PSI file and walks it in document order to
 * collect every comment. It builds the builder from the first comment with tab-based indent
 * options, then checks the block's lines, range, indent, prefixes, widths and wrap points, and
 * which comments merge with the one before.
 */
package com.intellij.webcore.formatter.comments;

import com.intellij.idea.HostProject;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A run of // comments at one indent is one block, whose lines wrap at the margin less the indent (tabs counted by their size). */
class LineCommentLineDataBuilderTest {
  @Test
  void runsOfCommentsReflowAsOneBlock() {
    // Four comments: a run of two at two tabs, one after a blank line, and one trailing the code
    // on the last line.
    String text = "x = 0;\n\t\t// one two three four\n\t\t// five six seven eight\n\n\t\t// six\nx = 1; // trailing\n";
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(JavascriptLanguage.INSTANCE, text);
    List<PsiComment> comments = new ArrayList<>();
    collect(file, comments);
    assertEquals(4, comments.size());
    CommonCodeStyleSettings.IndentOptions indentOptions = new CommonCodeStyleSettings.IndentOptions();
    indentOptions.TAB_SIZE = 4;
    indentOptions.USE_TAB_CHARACTER = true;
    // The tabs are four columns wide and written as tab characters.
    LineCommentLineDataBuilder builder = new LineCommentLineDataBuilder(comments.get(0), JSTokenTypes.END_OF_LINE_COMMENT, indentOptions);

    List<CommentLineData> lines = builder.getLines();
    assertEquals(2, lines.size(), "a blank line ends the block");
    // The range runs from the start of "// one" to the end of "// five six seven eight", so the
    // newline and tabs between the two comments fall inside it.
    assertEquals(new TextRange(text.indexOf("// one"), text.indexOf("// five") + "// five six seven eight".length()), builder.getCommentBlockRange());
    // Two tabs of four columns each make 8.
    assertEquals(8, builder.calcBlockLineIndent(comments.get(1).getNode()));
    // The first line starts at its comment, but later lines keep their leading tabs.
    assertEquals(List.of("// one two three four", "\t\t// five six seven eight"), List.of(lines.get(0).getLine(), lines.get(1).getLine()));
    // A moved piece of text starts with the line's tabs and the comment marker.
    assertEquals("\t\t//", lines.get(1).getLinePrefix());
    // 8 columns for the two tabs plus 23 characters for "// five six seven eight".
    assertEquals(31, lines.get(1).getLineLength());
    // The first line sits at column 8, so "// one two three" would reach column 24, past 20; "//
    // one two" ends at column 18.
    assertEquals(Pair.create("// one two", "three four"), lines.get(0).splitLine(20));
    // "\t\t// five six" is 19 columns wide, and adding " seven" would reach 25.
    assertEquals(Pair.create("\t\t// five six", "seven eight"), lines.get(1).splitLine(20), "later lines keep the block's indent");

    // The second comment of the run is merged, but the comment after the blank line is not.
    assertTrue(builder.isMergedWithPrevious(comments.get(1)));
    assertFalse(builder.isMergedWithPrevious(comments.get(2)));
    // The trailing comment follows "x = 1;" on its line, while the first comment has only tabs
    // before it.
    assertTrue(builder.isAfterNonEmptyLine(comments.get(3).getNode()));
    assertFalse(builder.isAfterNonEmptyLine(comments.get(0).getNode()));
  }

  /** With smart tabs, the block's lines keep the tabs of its first line when a deeper comment follows it. */
  @Test
  void smartTabsComeFromTheBlock() {
    // The third comment is one tab deeper than the two before it.
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault())
      .createFileFromText(JavascriptLanguage.INSTANCE, "x = 0;\n\t\t// one\n\t\t// two\n\t\t\t// deeper\n");
    List<PsiComment> comments = new ArrayList<>();
    collect(file, comments);
    CommonCodeStyleSettings.IndentOptions indentOptions = new CommonCodeStyleSettings.IndentOptions();
    indentOptions.TAB_SIZE = 4;
    indentOptions.USE_TAB_CHARACTER = true;
    indentOptions.SMART_TABS = true;
    List<CommentLineData> lines = new LineCommentLineDataBuilder(comments.get(0), JSTokenTypes.END_OF_LINE_COMMENT, indentOptions).getLines();
    assertEquals("\t\t//", lines.get(1).getLinePrefix());
  }

  /**
   * This walk adds an element before its children, so the list keeps document order, and the tests
   * pick comments by that position.
   */
  private static void collect(PsiElement element, List<PsiComment> comments) {
    if (element instanceof PsiComment) comments.add((PsiComment)element);
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) collect(child, comments);
  }
}
