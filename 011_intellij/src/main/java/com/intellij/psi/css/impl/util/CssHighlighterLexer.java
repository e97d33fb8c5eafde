/*
 * Wraps a CSS lexer and renames some of its tokens for highlighting, by where they stand. advance
 * updates context flags and a parenthesis depth from each token before moving past it, and
 * getTokenType picks the shown type from them. getState and start pack and unpack the flags, so
 * lexing can resume from a saved state.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.lexer.DelegateLexer;
import com.intellij.lexer.Lexer;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;

import java.util.Locale;
import java.util.Set;

/**
 * The highlighting lexer of stylesheets: over a CSS (dialect) lexer, an identifier shows as a property name, a property
 * value (one of the known value names) or a media query keyword by where it stands, and a hash in a value
 * as a colour. The context (inside a block, after '{' or ';', in a value, function depth, after @media or @supports,
 * around @keyframes) is kept as the lexer advances and packed into bits 8-19 of its state, above the delegate's.
 */
public class CssHighlighterLexer extends DelegateLexer {
  /**
   * The delegate owns the low 8 bits of the state; this lexer's context sits above them.
   */
  private static final int DELEGATE_MASK = 0xFF;
  private final Set<String> myPropertyValues;
  protected boolean myInsideBlock;
  protected boolean myInPropertyValue;
  protected boolean myAfterLeftBrace;
  protected boolean myAfterSemicolon;
  protected boolean myAfterMediaOrSupports;
  protected boolean myAfterKeyframes;
  protected boolean myInKeyframes;
  /**
   * Count of open parentheses; it is stored in 5 bits of the state, so it saturates at 31 there.
   */
  protected int myFunctionNestingDepth;

  public CssHighlighterLexer(Lexer delegate, Set<String> propertyValues) {
    super(delegate);
    myPropertyValues = propertyValues;
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    super.start(buffer, startOffset, endOffset, initialState & DELEGATE_MASK);
    initState(initialState);
  }

  protected void initState(int initialState) {
    // Bits 0-6 of the shifted value are the seven flags, in the order getState writes them, and
    // bits 7-11 are the depth.
    int state = initialState >> 8;
    myInsideBlock = (state & 1) != 0;
    myInPropertyValue = (state & 2) != 0;
    myAfterLeftBrace = (state & 4) != 0;
    myAfterSemicolon = (state & 8) != 0;
    myAfterMediaOrSupports = (state & 16) != 0;
    myAfterKeyframes = (state & 32) != 0;
    myInKeyframes = (state & 64) != 0;
    myFunctionNestingDepth = (state >> 7) & 0x1F;
  }

  @Override
  public int getState() {
    int state = (myInsideBlock ? 1 : 0) | (myInPropertyValue ? 2 : 0) | (myAfterLeftBrace ? 4 : 0) | (myAfterSemicolon ? 8 : 0) |
                (myAfterMediaOrSupports ? 16 : 0) | (myAfterKeyframes ? 32 : 0) | (myInKeyframes ? 64 : 0) |
                Math.min(myFunctionNestingDepth, 0x1F) << 7;
    return (getDelegate().getState() & DELEGATE_MASK) | state << 8;
  }

  @Override
  public void advance() {
    IElementType type = getDelegate().getTokenType();
    if (type != null && !CssElementTypes.WHITESPACES.contains(type) && type != CssElementTypes.CSS_COMMENT) {
      myAfterLeftBrace = type == CssElementTypes.CSS_LBRACE;
      myAfterSemicolon = type == CssElementTypes.CSS_SEMICOLON;
      // After @keyframes the brace opens the keyframes body; after @media or @supports it opens a
      // group that is not a declaration block; otherwise it opens a declaration block.
      if (type == CssElementTypes.CSS_LBRACE) {
        if (myAfterKeyframes) myInKeyframes = true;
        else if (!myAfterMediaOrSupports) myInsideBlock = true;
        myAfterKeyframes = false;
        myAfterMediaOrSupports = false;
        myInPropertyValue = false;
      }
      else if (type == CssElementTypes.CSS_RBRACE) {
        // So in "@keyframes k { from { } }" the first closing brace ends "from" and the second
        // ends the keyframes body.
        if (myInsideBlock) myInsideBlock = false;
        else myInKeyframes = false;
        myInPropertyValue = false;
      }
      else if (type == CssElementTypes.CSS_SEMICOLON) {
        myInPropertyValue = false;
        myAfterMediaOrSupports = false;
      }
      else if (type == CssElementTypes.CSS_COLON && myInsideBlock && myFunctionNestingDepth == 0) {
        myInPropertyValue = true;
      }
      else if (type == CssElementTypes.CSS_LPAREN) {
        myFunctionNestingDepth++;
      }
      else if (type == CssElementTypes.CSS_RPAREN && myFunctionNestingDepth > 0) {
        myFunctionNestingDepth--;
      }
      else if (type == CssElementTypes.CSS_MEDIA_SYM || type == CssElementTypes.CSS_SUPPORTS_SYM) {
        myAfterMediaOrSupports = true;
      }
      else if (type == CssElementTypes.CSS_KEYFRAMES_SYM) {
        myAfterKeyframes = true;
      }
    }
    super.advance();
  }

  @Override
  public IElementType getTokenType() {
    IElementType type = getDelegate().getTokenType();
    if (type == null) return null;
    // Example: in "a { color: red }", "color" is a property name because it is in a block but not
    // in a value; after the colon, "red" becomes a property value if the set holds it.
    String text = getBufferSequence().subSequence(getTokenStart(), getTokenEnd()).toString();
    if (myAfterMediaOrSupports && isAndOrIdentifier(type, text)) return CssElementTypes.CSS_KEYWORD;
    if (type == CssElementTypes.CSS_IDENT) {
      if (isPropertyNameAllowed()) return CssElementTypes.CSS_PROPERTY_NAME;
      // Locale.US keeps the lookup independent of the default locale.
      if (isPropertyValueAllowed()) return myPropertyValues.contains(text.toLowerCase(Locale.US)) ? CssElementTypes.CSS_PROPERTY_VALUE : type;
    }
    if (type == CssElementTypes.CSS_HASH && isPropertyValueAllowed()) return CssElementTypes.CSS_COLOR;
    return type;
  }

  protected boolean isAndOrIdentifier(IElementType type, String tokenText) {
    return type == CssElementTypes.CSS_IDENT && ("and".equalsIgnoreCase(tokenText) || "or".equalsIgnoreCase(tokenText));
  }

  public boolean isPropertyNameAllowed() {
    return myInsideBlock && !myInPropertyValue && myFunctionNestingDepth == 0;
  }

  public boolean isPropertyValueAllowed() {
    return myInsideBlock && myInPropertyValue;
  }

  public boolean isSelectorAllowed() {
    return !myInsideBlock && !myInPropertyValue && !myAfterMediaOrSupports && myFunctionNestingDepth == 0;
  }
}
