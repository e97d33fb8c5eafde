package com.jetbrains.php.blade.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.blade.psi.BladeTokenSets;

import static com.jetbrains.php.blade.psi.BladeTokenTypes.*;

/**
 * Directives (with their parameters) and blocks, between template text. The tokens inside a parameter or block are
 * whatever the lexer gives there (the injecting lexer gives PHP tokens).
 */
public class BladeParser implements PsiParser {
  @Override
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    PsiBuilder.Marker file = builder.mark();
    while (!builder.eof()) {
      IElementType type = builder.getTokenType();
      if (BladeTokenSets.DIRECTIVES.contains(type)) {
        PsiBuilder.Marker directive = builder.mark();
        builder.advanceLexer();
        if (builder.getTokenType() == DIRECTIVE_LBRACE) {
          parseUpTo(builder, DIRECTIVE_RBRACE, BladeElementTypes.DIRECTIVE_PARAMETER);
        }
        directive.done(BladeElementTypes.DIRECTIVE);
      }
      else if (type == TEXT_BLOCK_START) {
        parseUpTo(builder, TEXT_BLOCK_END, BladeElementTypes.TEXT_BLOCK);
      }
      else if (type == ESCAPED_TEXT_BLOCK_START) {
        parseUpTo(builder, ESCAPED_TEXT_BLOCK_END, BladeElementTypes.ESCAPED_TEXT_BLOCK);
      }
      else if (type == RAW_TEXT_BLOCK_START) {
        parseUpTo(builder, RAW_TEXT_BLOCK_END, BladeElementTypes.RAW_TEXT_BLOCK);
      }
      else {
        builder.advanceLexer();
      }
    }
    file.done(root);
    return builder.getTreeBuilt();
  }

  /** From the opening token to the closing one, as one element of the type. */
  private static void parseUpTo(PsiBuilder builder, IElementType end, IElementType elementType) {
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    while (!builder.eof() && builder.getTokenType() != end) {
      builder.advanceLexer();
    }
    if (builder.eof()) {
      builder.error("'" + (end == DIRECTIVE_RBRACE ? ")" : end == ESCAPED_TEXT_BLOCK_END ? "}}}" : "}}") + "' expected");
    }
    else {
      builder.advanceLexer();
    }
    marker.done(elementType);
  }
}
