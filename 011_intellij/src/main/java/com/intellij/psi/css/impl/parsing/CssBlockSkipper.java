/*
 * Parses a brace-delimited block only far enough to find its end, then collapses everything it
 * consumed into one lazily parsed element of the given type. Brace depth is counted so that nested
 * blocks are kept when the parser supports them. A second marker sits just after the last "{" or
 * ";", so an unsupported nested "{" can rewind to that point. In a page block, at-keywords and
 * page-margin symbols each get their own nested collapsed declaration block through recursion.
 */
package com.intellij.psi.css.impl.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

import org.jetbrains.annotations.NotNull;

public class CssBlockSkipper {

  private CssBlockSkipper() {
  }

  public static boolean skipDeclarationBlockAndCollapse(@NotNull CssParser2 parser, @NotNull ILazyParseableElementType blockElementType) {
    // Returns false without consuming anything unless positioned at "{"; otherwise it returns
    // true, even if input ends before the matching "}".
    if (parser.getTokenType() != CssElementTypes.CSS_LBRACE) {
      return false;
    }

    int blockLevel = 0;
    PsiBuilder.Marker declarationBlock = parser.createCompositeElement();
    PsiBuilder.Marker lastLBraceOrSemicolon = parser.createCompositeElement();
    while (!parser.isDone()) {
      final IElementType currentToken = parser.getTokenType();
      if (shouldSkipAtRule(blockElementType, currentToken)) {
        parser.advanceUntil(CssElementTypes.CSS_LBRACE);
        //creates declaration block and moves forward
        skipDeclarationBlockAndCollapse(parser, CssElementTypes.CSS_DECLARATION_BLOCK);
      }
      else if (currentToken == CssElementTypes.CSS_EXPRESSION) {
        parser.parseExpression();
      }
      else if (currentToken == CssElementTypes.CSS_LBRACE) {
        if (blockLevel == 0 || parser.isSupportNestedBlocks()) {
          lastLBraceOrSemicolon.drop();
          parser.addToken();
          lastLBraceOrSemicolon = parser.createCompositeElement();
          blockLevel++;
        }
        else {
          // Rewinds to just after the last "{" or ";" and ends the block there, leaving the
          // rewound tokens outside it. The null stops the marker from being dropped afterwards.
          lastLBraceOrSemicolon.rollbackTo();
          lastLBraceOrSemicolon = null;
          break;
        }
      }
      else if (currentToken == CssElementTypes.CSS_RBRACE) {
        blockLevel--;
        parser.addToken();
        if (blockLevel == 0) {
          break;
        }
      }
      else if (currentToken == CssElementTypes.CSS_SEMICOLON) {
        // we can rollback here
        lastLBraceOrSemicolon.drop();
        parser.addToken();
        lastLBraceOrSemicolon = parser.createCompositeElement();
      }
      else {
        parser.addToken();
      }
    }

    if (lastLBraceOrSemicolon != null) {
      lastLBraceOrSemicolon.drop();
    }
    declarationBlock.collapse(blockElementType);
    declarationBlock.setCustomEdgeTokenBinders(parser.getCommentsBeforeBinder(), null);
    return true;
  }

  private static boolean shouldSkipAtRule(ILazyParseableElementType blockElementType, IElementType currentToken) {
    return blockElementType == CssElementTypes.CSS_PAGE_BLOCK && pageOrAtRule(currentToken);
  }

  private static boolean pageOrAtRule(IElementType currentToken) {
    return currentToken == CssElementTypes.CSS_PAGE_MARGIN_SYM || currentToken == CssElementTypes.CSS_ATKEYWORD;
  }
}
