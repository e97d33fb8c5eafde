// Stand-in for the host's parser-side builder: tokens in, markers mark out the nodes of the tree; com.intellij.lang.impl.PsiBuilderImpl does the work.
package com.intellij.lang;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Declares the builder the parser drives; getLightTree answers null by default here, where the
 * host's builder returns the light tree it built.
 */
public interface PsiBuilder extends UserDataHolder {
  Project getProject();

  CharSequence getOriginalText();

  void advanceLexer();

  IElementType getTokenType();

  String getTokenText();

  int getCurrentOffset();

  Marker mark();

  void error(String messageText);

  boolean eof();

  ASTNode getTreeBuilt();

  void setDebugMode(boolean dbgMode);

  void enforceCommentTokens(TokenSet tokens);

  LighterASTNode getLatestDoneMarker();

  IElementType lookAhead(int steps);

  IElementType rawLookup(int steps);

  int rawTokenTypeStart(int steps);

  int rawTokenIndex();

  void rawAdvanceLexer(int steps);

  void remapCurrentToken(IElementType type);

  void setTokenTypeRemapper(ITokenTypeRemapper remapper);

  void setWhitespaceSkippedCallback(WhitespaceSkippedCallback callback);

  <T> T getUserDataUnprotected(Key<T> key);

  /** The light tree of what was parsed; plain: none. */
  default com.intellij.util.diff.FlyweightCapableTreeStructure<LighterASTNode> getLightTree() {
    return null;
  }

  <T> void putUserDataUnprotected(Key<T> key, T value);

  interface Marker {
    Marker precede();

    void drop();

    void rollbackTo();

    void done(IElementType type);

    void collapse(IElementType type);

    void doneBefore(IElementType type, Marker before);

    void doneBefore(IElementType type, Marker before, String errorMessage);

    void error(String message);

    void errorBefore(String message, Marker before);

    void setCustomEdgeTokenBinders(WhitespacesAndCommentsBinder left, WhitespacesAndCommentsBinder right);
  }
}
