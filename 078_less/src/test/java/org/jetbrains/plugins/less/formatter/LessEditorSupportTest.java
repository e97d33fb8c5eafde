/*
 * Exercises the LESS formatter and the extend-selection handler, both taken from the plugin
 * descriptor's registrations. The formatting test builds a block tree for a guarded mixin and a
 * ruleset with a nested ruleset. It finds the relevant blocks by depth-first search and compares
 * the printed Spacing between each pair of neighbouring sub-blocks. The selection test asks the
 * handler which ranges it grows through from a mixin name and from a variable, and for its minimal
 * range lengths.
 */
package org.jetbrains.plugins.less.formatter;

import com.intellij.formatting.ASTBlock;
import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTests;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.plugins.less.LessTests;
import org.jetbrains.plugins.less.editor.LessExtendWordSelectionHandler;
import org.jetbrains.plugins.less.psi.LESSFile;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered formatter spaces LESS rulesets and mixins; the registered selection handler grows over LESS constructs. */
public class LessEditorSupportTest {
  /**
   * Depth-first, pre-order search: the root is tested first, then each child's subtree in order;
   * the result is the first instance of the kind, or null.
   */
  static <T extends Block> T block(Block root, Class<T> kind) {
    if (kind.isInstance(root)) return kind.cast(root);
    for (Block child : root.getSubBlocks()) {
      T found = block(child, kind);
      if (found != null) return found;
    }
    return null;
  }

  /** The spacing between each sub-block and the next, with their texts. */
  static List<String> spacings(Block block) {
    List<String> result = new ArrayList<>();
    List<Block> blocks = block.getSubBlocks();
    // The loop starts at 1 so each entry pairs block i-1 with block i, and a block with fewer than
    // two children gives an empty list. Each entry reads "left|right: spacing" with the nodes'
    // texts, so every sub-block must be an ASTBlock or the cast fails.
    for (int i = 1; i < blocks.size(); i++) {
      result.add(((ASTBlock)blocks.get(i - 1)).getNode().getText() + "|" + ((ASTBlock)blocks.get(i)).getNode().getText() + ": " +
                 block.getSpacing(blocks.get(i - 1), blocks.get(i)));
    }
    return result;
  }

  @Test
  void rulesetAndMixinSpacing() {
    LESSFile file = LessTests.file(".m(@a) when (@a > 1) { .n { x: y } }\n.a { color: red; .b { c: d } }");
    FormattingModelBuilder builder = (FormattingModelBuilder)LessTests.entry("com.intellij.lang.formatter", LessFormattingModelBuilder.class);
    Block root = builder.createModel(file, null).getRootBlock();
    List<String> mixin = spacings(block(root, LESSMixinBlock.class));
    // Inside the mixin, the '.' and the name stay together, and ')' has exactly one space before
    // "when" and before '{'. The nested ruleset starts on a new line with at most one blank line
    // kept.
    assertTrue(mixin.contains(".|m: spaces 0..0, line feeds 0, blank lines 0"), mixin.toString());
    assertTrue(mixin.contains(")|when: spaces 1..1, line feeds 0, blank lines 0"), mixin.toString());
    assertTrue(mixin.contains("(|@a: spaces 0..0, line feeds 0, blank lines 0"), mixin.toString());
    assertTrue(mixin.contains(")|{: spaces 1..1, line feeds 0, blank lines 0"), mixin.toString());
    assertTrue(mixin.contains("{|.n { x: y }: spaces 1..1, line feeds 1 kept, blank lines 1"), mixin.toString());

    // Matching on a text prefix picks the outer ".a" ruleset, because pre-order search reaches it
    // before the nested ".b".
    List<String> a = spacings(ruleset(root, ".a"));
    assertTrue(a.contains("a|{: spaces 1..1, line feeds 0, blank lines 0"), a.toString());
    assertTrue(a.contains(";|.b { c: d }: spaces 1..1, line feeds 1 kept, blank lines 1"), a.toString());
    // The ';' that ends a declaration gets no space before it.
    assertTrue(a.contains("color: red|;: spaces 0..0, line feeds 0, blank lines 0"), a.toString());
  }

  /** The ruleset block whose text starts so. */
  private static Block ruleset(Block root, String start) {
    // This is the same pre-order search as block(), but the ruleset's text must also start with
    // the prefix; it returns null when no block matches.
    if (root instanceof LESSRulesetBlock && ((ASTBlock)root).getNode().getText().startsWith(start)) return root;
    for (Block child : root.getSubBlocks()) {
      Block found = ruleset(child, start);
      if (found != null) return found;
    }
    return null;
  }

  @Test
  void selectionGrowsOverLessConstructs() {
    LessExtendWordSelectionHandler handler =
      (LessExtendWordSelectionHandler)LessTests.entry("com.intellij.extendWordSelectionHandler", LessExtendWordSelectionHandler.class);
    String text = ".a { #ns > .mix(); @v: 1; #mm; }";
    LESSFile file = LessTests.file(text);
    PsiElement name = file.findElementAt(text.indexOf("mix"));
    // canSelect is true for a token in a LESS file and false for the first token of a plain CSS
    // file.
    assertTrue(handler.canSelect(name));
    assertFalse(handler.canSelect(CssTests.file("a { }").findElementAt(0)));
    // the mixin name, the invocation, then from the namespace on
    LESSMixinInvocation invocation = PsiTreeUtil.getParentOfType(name, LESSMixinInvocation.class);
    // In ".a { #ns > .mix(); ... }", "#ns" starts at 5 and "();" at 15, so the widest range is [5,
    // 17), which is "#ns > .mix()".
    assertEquals(List.of(name.getParent().getTextRange(), invocation.getTextRange(), new TextRange(text.indexOf("#ns"), text.indexOf("();") + 2)),
                 handler.select(name, text, text.indexOf("mix"), null));
    // a variable: its statement, then with the ';'
    PsiElement variable = file.findElementAt(text.indexOf("@v"));
    // "@v" starts at 19 and "1;" at 23, giving [19, 24) = "@v: 1" and then [19, 25) = "@v: 1;".
    assertEquals(List.of(new TextRange(text.indexOf("@v"), text.indexOf("1;") + 1), new TextRange(text.indexOf("@v"), text.indexOf("1;") + 2)),
                 handler.select(variable, text, text.indexOf("@v"), null));
    // The minimal range for a variable is 2, the length of "@v".
    assertEquals(2, handler.getMinimalTextRangeLength(variable, text, text.indexOf("@v")));
    // a whole mixin name but its '#'
    assertEquals(2, handler.getMinimalTextRangeLength(file.findElementAt(text.indexOf("#mm")), text, text.indexOf("#mm")));
  }
}
