/*
 * Builds the formatting model for JavaScript text with the formatter registered for the JavaScript
 * language and inspects its block tree. root returns the root JSBlock. child finds the first
 * sub-block whose PSI element type has a given name, and describe renders a level's sub-blocks as
 * TYPE:indent pairs so the whole level can be compared as one string. The tests check indents per
 * child, the shared alignment of consecutive end-of-line comments, the indent offered for a newly
 * typed child, and whether an unclosed block counts as incomplete.
 */
package com.intellij.lang.javascript.formatter;

import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.formatter.blocks.JSBlock;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** The registered formatter builds JSBlocks whose sub-blocks carry the indents, and runs of // comments share one alignment. */
class JSFormatterTest {
  /**
   * Keeps the last registration whose language attribute is JavaScript, then creates the model
   * with the given settings from a fresh file built by PsiFileFactory.
   */
  private static JSBlock root(String text, CodeStyleSettings settings) {
    FormattingModelBuilder builder = null;
    for (Registration r : PluginDescriptors.part("006_com")) {
      if (r.kind.equals("com.intellij.lang.formatter") && "JavaScript".equals(r.attribute("language"))) builder = (FormattingModelBuilder)r.instance();
    }
    assertNotNull(builder);
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(JavascriptLanguage.INSTANCE, text);
    return (JSBlock)builder.createModel(file, settings).getRootBlock();
  }

  /**
   * When no child matches, fails with the level's description, so a changed tree shows what was
   * actually there.
   */
  private static JSBlock child(Block block, String type) {
    for (Block b : block.getSubBlocks()) {
      if (((JSBlock)b).getNode().getElementType().toString().equals(type)) return (JSBlock)b;
    }
    throw new AssertionError("no " + type + " in " + describe(block));
  }

  private static String describe(Block block) {
    return block.getSubBlocks().stream().map(b -> ((JSBlock)b).getNode().getElementType() + ":" + b.getIndent()).collect(Collectors.joining(" "));
  }

  @Test
  void bracesIndentTheirContentAndCommentRunsAlign() {
    // Comment one trails the var statement, comment two sits directly below it, and comment three
    // follows a blank line.
    JSBlock function = child(root("function f(a) {\n  var x = 1, y = 2; // one\n                    // two\n\n  // three\n  if (a) return x;\n}\n", new CodeStyleSettings()), "FUNCTION_DECLARATION");
    JSBlock body = child(function, "BLOCK_STATEMENT");
    assertEquals("LBRACE:NONE VAR_STATEMENT:NORMAL END_OF_LINE_COMMENT:NORMAL END_OF_LINE_COMMENT:NORMAL END_OF_LINE_COMMENT:NORMAL IF_STATEMENT:NORMAL RBRACE:NONE", describe(body));
    List<Block> blocks = body.getSubBlocks();
    // the comment under the trailing one continues its run; after a blank line a new run starts, flush with the code
    assertNotNull(blocks.get(2).getAlignment());
    assertSame(blocks.get(2).getAlignment(), blocks.get(3).getAlignment());
    assertNull(blocks.get(4).getAlignment());
    // Inside the var statement only the keyword is unindented; the variables, comma and semicolon
    // get continuation indent.
    assertEquals("VAR_KEYWORD:NONE VARIABLE:CONTINUATION COMMA:CONTINUATION VARIABLE:CONTINUATION SEMICOLON:CONTINUATION", describe(blocks.get(1)));
    assertEquals("IF_KEYWORD:NONE LPAR:NONE REFERENCE_EXPRESSION:NONE RPAR:NONE RETURN_STATEMENT:NORMAL", describe(blocks.get(5)));
    // getChildAttributes takes the index where a new child would be inserted; index 2, just after
    // the var statement, gets the body's normal indent.
    assertEquals("NORMAL", body.getChildAttributes(2).getChildIndent().toString());
    assertFalse(body.isIncomplete());
  }

  @Test
  void switchCasesFollowTheSettingAndNewChildrenAfterReturnStartACase() {
    CodeStyleSettings settings = new CodeStyleSettings();
    // INDENT_CASE_FROM_SWITCH indents case clauses by the normal indent, and INDENT_SIZE 4 makes a
    // case body come out at 8 spaces below.
    settings.getCommonSettings(JavascriptLanguage.INSTANCE).INDENT_CASE_FROM_SWITCH = true;
    settings.getCommonSettings(JavascriptLanguage.INSTANCE).getIndentOptions().INDENT_SIZE = 4;
    JSBlock switchBlock = child(root("switch (a) {\ncase 1:\n  b();\ncase 2:\n  return;\n}\n", settings), "SWITCH_STATEMENT");
    List<Block> blocks = switchBlock.getSubBlocks();
    // The switch keyword, the parentheses around a and the left brace come first, so the first
    // case clause is sub-block 5.
    assertEquals("CASE_CLAUSE:NORMAL", ((JSBlock)blocks.get(5)).getNode().getElementType() + ":" + blocks.get(5).getIndent());
    // after a case that ends in return a new child is a case label; after one that runs on it continues the case body
    assertEquals("NORMAL", switchBlock.getChildAttributes(7).getChildIndent().toString());
    // SPACES(8) is the case indent of 4 plus the case body's own indent of 4.
    assertEquals("SPACES(8)", switchBlock.getChildAttributes(6).getChildIndent().toString());
    // The missing closing brace makes the function block incomplete, unlike the closed body in the
    // first test.
    assertTrue(child(root("function g() { return 1;", settings), "FUNCTION_DECLARATION").isIncomplete());
  }
}
