/*
 * Highlighting lexer for LESS that runs the LESS lexer through the CSS highlighting lexer and
 * adjusts its context tracking for LESS syntax. advance counts brace nesting, and getTokenType
 * remaps some tokens and flags variable declarations. The is*Allowed predicates decide whether the
 * current token may be a property name, a property value or a selector by peeking ahead in the
 * delegate lexer without moving it. The LESS-only state (depth, variable declaration,
 * after-ampersand) is packed into the lexer state above the CSS part, so lexing can restart from a
 * saved state.
 */
package org.jetbrains.plugins.less.lexer;

import com.intellij.ide.highlighter.custom.tokens.TokenInfo;
import com.intellij.lexer.LexerPosition;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.CssHighlighterLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class LESSHighlightingLexer extends CssHighlighterLexer {

  /**
   * Bit layout of the LESS part of the state: the depth sits in the low four bits, followed by one
   * bit for each flag.
   */
  private static final int IN_DECLARATION_FLAG = 0x10;
  private static final int AFTER_AMPERSAND_FLAG = 0x20;

  private static final int BLOCK_LEVEL_MASK = 0xF;

  private static final TokenSet END_DECLARATION_TOKENS = TokenSet.create(CssElementTypes.CSS_SEMICOLON, CssElementTypes.CSS_RBRACE);

  private int blockNestingDepth = 0;

  private boolean inVariableDeclaration = false;
  private boolean afterAmpersand = false;


  public LESSHighlightingLexer(@NotNull Set<String> propertyValues) {
    super(new LESSLexer(), propertyValues);
  }

  @Override
  public void advance() {
    IElementType type = getTokenType();
    // Braces are counted before super.advance, so the token being left is the one tested; braces
    // around keyframes are not counted, and the depth never drops below zero.
    if (type == CssElementTypes.CSS_LBRACE && !myAfterKeyframes) {
      blockNestingDepth++;
    }
    if (type == CssElementTypes.CSS_RBRACE && !myInKeyframes && blockNestingDepth > 0) {
      blockNestingDepth--;
    }
    // Remembers whether the token just left was an ampersand, which isPropertyNameAllowed reads
    // for the next token.
    afterAmpersand = LESSTokenTypes.AMPERSAND == type;
    super.advance();
    // Recomputed from the LESS brace depth after the superclass has advanced.
    myInsideBlock = blockNestingDepth > 0;
  }

  @Override
  protected void initState(int initialState) {
    super.initState(initialState);

    // LESS-specific flags are kept above bit 20 of the lexer state
    int state = initialState >> 20;
    inVariableDeclaration = (state & IN_DECLARATION_FLAG) != 0;
    afterAmpersand = (state & AFTER_AMPERSAND_FLAG) != 0;
    // Only the low four bits hold depth, so a depth saved above 15 comes back as 15.
    blockNestingDepth = state & BLOCK_LEVEL_MASK;
  }

  protected boolean isAndOrIdentifier(IElementType type, String tokenText) {
    // Decides by token type only; the token text is ignored.
    return type == LESSTokenTypes.AND_KEYWORD || type == LESSTokenTypes.OR_KEYWORD;
  }

  @Override
  public int getState() {
    int state = 0;
    state |= inVariableDeclaration ? IN_DECLARATION_FLAG : 0;
    state |= afterAmpersand ? AFTER_AMPERSAND_FLAG : 0;
    // The depth is capped at 15 to fit its four bits. Example: depth 3 inside a variable
    // declaration gives 0x13, which is shifted to 0x1300000 and ORed with the CSS state.
    state |= blockNestingDepth <= BLOCK_LEVEL_MASK ? blockNestingDepth : BLOCK_LEVEL_MASK;
    return super.getState() | (state << 20);
  }

  @Override
  public IElementType getTokenType() {
    IElementType tokenType = super.getTokenType();
    // An interpolation prefix from the delegate is returned unchanged, whatever the superclass
    // would have made of it.
    if (getDelegate().getTokenType() == LESSTokenTypes.INTERPOLATION_PREFIX) {
      return LESSTokenTypes.INTERPOLATION_PREFIX;
    }
    // getTokenType has side effects: a variable switches on value mode and the declaration flag,
    // and the flag stays set until a semicolon is seen.
    if (tokenType == LESSTokenTypes.VARIABLE) {
      myInPropertyValue = true;
      inVariableDeclaration = true;
    }
    else if (tokenType == CssElementTypes.CSS_SEMICOLON) {
      inVariableDeclaration = false;
    }
    else {
      // An identifier or hash whose next non-whitespace token is an opening parenthesis is shown
      // as a function token.
      if ((tokenType == CssElementTypes.CSS_IDENT || tokenType == CssElementTypes.CSS_HASH)
          && lookAhead(1).getType() == CssElementTypes.CSS_LPAREN) {
        return CssElementTypes.CSS_FUNCTION_TOKEN;
      }
      if (tokenType == LESSTokenTypes.IMPORT_ONCE_SYM) {
        return CssElementTypes.CSS_KEYWORD;
      }
    }
    return tokenType;
  }

  @Override
  public boolean isPropertyNameAllowed() {
    // Inside a function, right after a brace or semicolon, a property name is also accepted; in
    // every case the next non-whitespace token must be a colon, and the previous token must not be
    // an ampersand.
    boolean detachedRuleset = (myAfterLeftBrace || myAfterSemicolon) && myFunctionNestingDepth > 0;
    return !afterAmpersand && (super.isPropertyNameAllowed() || detachedRuleset) && lookAhead(1).getType() == CssElementTypes.CSS_COLON;
  }

  public boolean isPropertyValueAllowed() {
    return (myInPropertyValue || myFunctionNestingDepth > 0) && (myInsideBlock || inVariableDeclaration || myAfterMediaOrSupports) &&
           !myAfterLeftBrace && !myAfterSemicolon;
  }

  public boolean isSelectorAllowed() {
    TokenInfo nextElement = lookAhead(1);
    if (END_DECLARATION_TOKENS.contains(nextElement.getType())) {
      return false;
    }
    // A colon touching the following token, as in a:hover, marks a selector; with a gap, as in a:
    // hover, it does not.
    if (nextElement.getType() == CssElementTypes.CSS_COLON) {
      TokenInfo nextNextElement = lookAhead(2);
      return nextElement.getEnd() == nextNextElement.getStart();
    }
    return !myInPropertyValue && myFunctionNestingDepth <= 0 && !myAfterMediaOrSupports;
  }

  private TokenInfo lookAhead(int steps) {
    // Advances the delegate past the given number of non-whitespace tokens, stopping at end of
    // input with a null type. It then restores the delegate's position, so the main lexing is
    // unaffected.
    LexerPosition currentPosition = getDelegate().getCurrentPosition();
    while (steps > 0) {
      getDelegate().advance();
      IElementType type = getDelegate().getTokenType();
      if (type == null) {
        break;
      }
      if (!isWhitespace(type)) {
        steps--;
      }
    }
    TokenInfo result = new TokenInfo();
    result.updateData(getDelegate().getTokenStart(), getDelegate().getTokenEnd(), getDelegate().getTokenType());
    getDelegate().restore(currentPosition);
    return result;
  }

  private static boolean isWhitespace(IElementType type) {
    return CssElementTypes.WHITESPACES.contains(type);
  }
}
