/*
 * Ruleset formatter block for LESS that decides the spacing between child blocks before falling
 * back to the inherited CSS ruleset rules. getSpacing checks its cases in a fixed order and the
 * first match wins: nested rulesets, then guard keywords, then parentheses, then colons, then the
 * CSS default.
 */
package org.jetbrains.plugins.less.formatter;

import com.intellij.formatting.Alignment;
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
import org.jetbrains.plugins.less.lexer.LESSTokenTypes;

public class LESSRulesetBlock extends CssFormattingModelBuilder.CssRulesetBlock {

  public LESSRulesetBlock(ASTNode _node,
                          CssCodeStyleSettings settings,
                          Indent indent,
                          int maxPropertyLength,
                          CssFormattingModelBuilder.CssFormattingExtension extension,
                          final Alignment alignment) {
    super(_node, settings, indent, maxPropertyLength, extension, alignment);
  }

  @Override
  @Nullable
  public Spacing getSpacing(@Nullable Block child1,
                            @NotNull Block child2) {
    if (!(child1 instanceof CssFormattingModelBuilder.CssFormatterBlock) || !(child2 instanceof CssFormattingModelBuilder.CssFormatterBlock)) return null;
    CssFormattingModelBuilder.CssFormatterBlock formatterBlock1 = (CssFormattingModelBuilder.CssFormatterBlock)child1;
    CssFormattingModelBuilder.CssFormatterBlock formatterBlock2 = (CssFormattingModelBuilder.CssFormatterBlock) child2;
    IElementType elementType1 = formatterBlock1.getNode().getElementType();
    IElementType elementType2 = formatterBlock2.getNode().getElementType();
    // A nested ruleset on either side goes on its own line: createSpacing(1, 1, 1, true, 1) asks
    // for one space, at least one line feed, keeps existing line breaks and keeps up to one blank
    // line.
    if (child1 instanceof CssFormattingModelBuilder.CssRulesetBlock || child2 instanceof CssFormattingModelBuilder.CssRulesetBlock) {
      return Spacing.createSpacing(1, 1 ,1, true, 1);
    }
    // Guard keywords get exactly one space on each side, on the same line; this check comes before
    // the parenthesis rule, so a keyword next to a parenthesis still keeps its space.
    if (LESSTokenTypes.GUARD_KEYWORDS.contains(elementType1) || LESSTokenTypes.GUARD_KEYWORDS.contains(elementType2)) {
      return Spacing.createSpacing(1, 1 ,0, false, 0);
    }
    // Parentheses sit against their neighbours with no space. Because && binds tighter than ||, a
    // right parenthesis escapes this rule only when a left brace follows, which leaves that pair
    // to the later checks.
    if (elementType1 == CssElementTypes.CSS_LPAREN ||
        elementType1 == CssElementTypes.CSS_RPAREN && elementType2 != CssElementTypes.CSS_LBRACE ||
        elementType2 == CssElementTypes.CSS_LPAREN ||
        elementType2 == CssElementTypes.CSS_RPAREN) {
      return Spacing.createSpacing(0, 0 ,0, false, 0);
    }
    // No space is allowed before a colon.
    if (elementType2 == CssElementTypes.CSS_COLON) {
      return Spacing.createSpacing(0, 0, 0, false, 0);
    } 
    return super.getSpacing(child1, child2);
  }

}
