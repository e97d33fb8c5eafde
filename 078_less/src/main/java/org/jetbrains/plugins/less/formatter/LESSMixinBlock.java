/*
 * Formats a LESS mixin as a ruleset block built with the LESS formatting extension and a null
 * alignment. Two spacing rules are checked before the ruleset rules: no space between a dot and
 * the following name or function token, and exactly one space on the same line between a closing
 * parenthesis and an opening brace.
 */
package org.jetbrains.plugins.less.formatter;

import com.intellij.formatting.Block;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.lang.ASTNode;
import com.intellij.psi.css.codeStyle.CssCodeStyleSettings;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.editor.CssFormattingModelBuilder;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LESSMixinBlock extends LESSRulesetBlock {

  public LESSMixinBlock(ASTNode _node,
                        CssCodeStyleSettings settings,
                        Indent indent,
                        int maxPropertyLength) {
    super(_node, settings, indent, maxPropertyLength, LessFormattingModelBuilder.LessFormattingExtension.INSTANCE, null);
  }

  @Override
  @Nullable
  public Spacing getSpacing(@Nullable Block child1,
                            @NotNull Block child2) {
    // Spacing is judged only between CSS formatter blocks, so any other pair gets null.
    if (!(child1 instanceof CssFormattingModelBuilder.CssFormatterBlock) || !(child2 instanceof CssFormattingModelBuilder.CssFormatterBlock)) return null;
    CssFormattingModelBuilder.CssFormatterBlock formatterBlock1 = (CssFormattingModelBuilder.CssFormatterBlock)child1;
    CssFormattingModelBuilder.CssFormatterBlock formatterBlock2 = (CssFormattingModelBuilder.CssFormatterBlock) child2;
    final IElementType type1 = formatterBlock1.getNode().getElementType();
    final IElementType type2 = formatterBlock2.getNode().getElementType();

    if (type1 == CssElementTypes.CSS_PERIOD && (type2 == CssElementTypes.CSS_IDENT || type2 == CssElementTypes.CSS_FUNCTION_TOKEN)) {
      return Spacing.createSpacing(0, 0, 0, false, 0);
    }
    // The parent block lets a right parenthesis followed by a left brace fall through to the CSS
    // rules; here that pair is fixed to one space with no line feed.
    if (type1 == CssElementTypes.CSS_RPAREN && type2 == CssElementTypes.CSS_LBRACE) {
      return Spacing.createSpacing(1, 1, 0, false, 0);
    }
    return super.getSpacing(child1, child2);
  }
}
