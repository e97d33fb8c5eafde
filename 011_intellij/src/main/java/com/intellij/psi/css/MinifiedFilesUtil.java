package com.intellij.psi.css;

import com.intellij.lang.ParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Tells minified sources from hand-written ones by their head: where a token needs no white space after it, a
 * hand-written file mostly still has some, a minified one almost never.
 */
public class MinifiedFilesUtil {
  private static final int HEAD_LENGTH = 4096;
  private static final int MIN_PLACES = 10;

  /**
   * Whether the content is minified: among at least ten places after a token of noWSRequireAfterTokenSet (in the
   * head of the text, lexed by the language's lexer), fewer than one in ten is followed by white space or a comment.
   */
  public static boolean isMinified(CharSequence content, ParserDefinition definition, TokenSet noWSRequireAfterTokenSet) {
    Lexer lexer = definition.createLexer(null);
    lexer.start(content, 0, Math.min(content.length(), HEAD_LENGTH), 0);
    int places = 0;
    int spaced = 0;
    IElementType previous = null;
    for (IElementType type; (type = lexer.getTokenType()) != null; lexer.advance()) {
      boolean blank = definition.getWhitespaceTokens().contains(type) || definition.getCommentTokens().contains(type);
      if (previous != null && noWSRequireAfterTokenSet.contains(previous)) {
        places++;
        if (blank) spaced++;
      }
      previous = blank ? null : type;
    }
    return places >= MIN_PLACES && spaced * 10 < places;
  }
}
