/*
 * Plugs a LESS extension into the CSS formatting model builder. The builder asks the extension for
 * each node's block, and the extension hands CSS rulesets and LESS mixins to the LESS block
 * classes; every other node gets the CSS block.
 */
package org.jetbrains.plugins.less.formatter;

import com.intellij.formatting.Indent;
import com.intellij.lang.ASTNode;
import com.intellij.psi.css.codeStyle.CssCodeStyleSettings;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.editor.CssFormattingModelBuilder;
import org.jetbrains.plugins.less.LESSElementTypes;

/** The formatter blocks of LESS files: LESS ruleset blocks for rulesets, mixin blocks for mixins. */
public class LessFormattingModelBuilder extends CssFormattingModelBuilder {
  @Override
  protected CssFormattingExtension getExtension() {
    // A single shared instance; the extension keeps no state of its own.
    return LessFormattingExtension.INSTANCE;
  }

  public static class LessFormattingExtension extends CssFormattingExtension {
    public static final LessFormattingExtension INSTANCE = new LessFormattingExtension();

    @Override
    public CssFormatterBlock createBlock(ASTNode node, CssCodeStyleSettings settings, Indent indent, int maxPropertyLength) {
      // Rulesets are checked first and mixins second; any other element type falls through to the
      // CSS extension's block.
      if (node.getElementType() == CssElementTypes.CSS_RULESET) return new LESSRulesetBlock(node, settings, indent, maxPropertyLength, this, null);
      if (node.getElementType() == LESSElementTypes.LESS_MIXIN) return new LESSMixinBlock(node, settings, indent, maxPropertyLength);
      return super.createBlock(node, settings, indent, maxPropertyLength);
    }
  }
}
