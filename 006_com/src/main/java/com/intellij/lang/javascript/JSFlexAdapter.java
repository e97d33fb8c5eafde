/*
 * JavaScript lexer adapter that wraps the generated scanner and folds the scanner's nested-block
 * counter into the integer lexer state, so restarting from a saved state restores both. Its merge
 * function joins runs of embedded-script, string-part and heredoc tokens into single tokens as the
 * merging base class walks the scanner's output.
 */
package com.intellij.lang.javascript;

import com.intellij.lexer.FlexAdapter;
import com.intellij.lexer.FlexLexer;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.MergeFunction;
import com.intellij.lexer.MergingLexerAdapterBase;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public final class JSFlexAdapter extends MergingLexerAdapterBase {

  /**
   * The low 5 bits hold the scanner's own state (mask 31) and the bits above hold the nested-block
   * count; for example, state 70 splits into base state 6 and 2 nested blocks.
   */
  private static final int NESTED_BLOCKS_COUNT_SHIFT = 5;
  private static final int BASE_STATE_MASK = (1 << NESTED_BLOCKS_COUNT_SHIFT) - 1;

  private final MergeFunction myMergeFunction = new MyMergeFunction();

  public JSFlexAdapter(DialectOptionHolder dialectOptionHolder) {
    this(new _JavaScriptLexer(false, dialectOptionHolder));
  }

  public JSFlexAdapter(FlexLexer flexLexer) {
    super(new FlexAdapter(flexLexer));
    assert flexLexer instanceof _JavaScriptLexer;
  }

  private _JavaScriptLexer getFlex() {
    return (_JavaScriptLexer)((FlexAdapter)getOriginal()).getFlex();
  }

  public MergeFunction getMergeFunction() {
    return myMergeFunction;
  }

  @Override
  public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
    super.start(buffer, startOffset, endOffset, initialState & BASE_STATE_MASK);
    int nestedBlocks = initialState >> NESTED_BLOCKS_COUNT_SHIFT;
    getFlex().setNestedBlocksCount(nestedBlocks);
  }

  @Override
  public int getState() {
    // Packs the state back: base 6 plus 2 << 5 gives 70. The base state has to stay below 32 for
    // this round trip to hold.
    return super.getState() + (getFlex().getNestedBlocksCount() << NESTED_BLOCKS_COUNT_SHIFT);
  }

  private class MyMergeFunction implements MergeFunction {
    @Override
    public IElementType merge(IElementType type, Lexer originalLexer) {
      // Consecutive XML_JS_SCRIPT tokens merge into one, tracking brace depth from 1. The run ends
      // at another token type, or once depth reaches zero.
      if (type == JSTokenTypes.XML_JS_SCRIPT) {
        // The first script token has already been consumed when merge runs, so depth starts at 1.
        // A closing brace that brings depth to zero is still merged; the token after it ends the
        // run.
        int braces = 1;
        while (true) {
          IElementType type1 = originalLexer.getTokenType();
          String tokenText = originalLexer.getTokenText();
          if (type1 != JSTokenTypes.XML_JS_SCRIPT) break;
          if (braces == 0) break;
          originalLexer.advance();
          if ("{".equals(tokenText)) ++braces;
          if ("}".equals(tokenText)) --braces;
        }
      }
      else if (type == JSTokenTypes.STRING_LITERAL_PART) {
        // At most one further part is absorbed, and the merged token is reported as
        // STRING_LITERAL.
        if (originalLexer.getTokenType() == type) originalLexer.advance();
        type = JSTokenTypes.STRING_LITERAL;
      }
      else if (type == JSTokenTypes.HEREDOC_BODY) {
        while (originalLexer.getTokenType() == type) originalLexer.advance();
      }
      return type;
    }
  }
}
