// Stand-in for the host's layered lexer: a token of a registered type of the base lexer is handed out as the tokens a layer lexer makes of its text.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;

public class LayeredLexer extends LexerBase {
  private final Lexer myBaseLexer;
  private final Map<IElementType, Lexer> myLayers = new HashMap<>();
  /** The layer lexing the current base token, or null when the base lexer's own token is handed out. */
  private Lexer myLayer;

  public LayeredLexer(Lexer baseLexer) {
    myBaseLexer = baseLexer;
  }

  /** Tokens of the start types are lexed by the layer, over each token's own text. */
  public void registerSelfStoppingLayer(Lexer lexer, IElementType[] startTokens, IElementType[] stopTokens) {
    for (IElementType type : startTokens) myLayers.put(type, lexer);
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBaseLexer.start(buffer, startOffset, endOffset, initialState);
    enterLayer();
  }

  private void enterLayer() {
    IElementType type = myBaseLexer.getTokenType();
    myLayer = type == null ? null : myLayers.get(type);
    if (myLayer != null) {
      myLayer.start(myBaseLexer.getBufferSequence(), myBaseLexer.getTokenStart(), myBaseLexer.getTokenEnd(), 0);
      if (myLayer.getTokenType() == null) myLayer = null;
    }
  }

  @Override
  public int getState() {
    return myLayer != null ? 0 : myBaseLexer.getState();
  }

  @Override
  public IElementType getTokenType() {
    return myLayer != null ? myLayer.getTokenType() : myBaseLexer.getTokenType();
  }

  @Override
  public int getTokenStart() {
    return myLayer != null ? myLayer.getTokenStart() : myBaseLexer.getTokenStart();
  }

  @Override
  public int getTokenEnd() {
    return myLayer != null ? myLayer.getTokenEnd() : myBaseLexer.getTokenEnd();
  }

  @Override
  public void advance() {
    if (myLayer != null) {
      myLayer.advance();
      if (myLayer.getTokenType() != null) return;
    }
    myBaseLexer.advance();
    enterLayer();
  }

  @Override
  public CharSequence getBufferSequence() {
    return myBaseLexer.getBufferSequence();
  }

  @Override
  public int getBufferEnd() {
    return myBaseLexer.getBufferEnd();
  }
}
