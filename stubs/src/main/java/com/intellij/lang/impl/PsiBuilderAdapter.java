// Stand-in for the host's delegating builder: every call goes to the wrapped builder.
package com.intellij.lang.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ITokenTypeRemapper;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespaceSkippedCallback;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Each PsiBuilder call, user data included, goes to the builder given at construction; getDelegate
 * returns that builder, and subclasses can reach it through the protected field.
 */
public class PsiBuilderAdapter implements PsiBuilder {
  protected final PsiBuilder myDelegate;

  public PsiBuilderAdapter(PsiBuilder delegate) {
    myDelegate = delegate;
  }

  public PsiBuilder getDelegate() {
    return myDelegate;
  }

  @Override
  public Project getProject() {
    return myDelegate.getProject();
  }

  @Override
  public CharSequence getOriginalText() {
    return myDelegate.getOriginalText();
  }

  @Override
  public void advanceLexer() {
    myDelegate.advanceLexer();
  }

  @Override
  public IElementType getTokenType() {
    return myDelegate.getTokenType();
  }

  @Override
  public String getTokenText() {
    return myDelegate.getTokenText();
  }

  @Override
  public int getCurrentOffset() {
    return myDelegate.getCurrentOffset();
  }

  @Override
  public Marker mark() {
    return myDelegate.mark();
  }

  @Override
  public void error(String messageText) {
    myDelegate.error(messageText);
  }

  @Override
  public boolean eof() {
    return myDelegate.eof();
  }

  @Override
  public ASTNode getTreeBuilt() {
    return myDelegate.getTreeBuilt();
  }

  @Override
  public void setDebugMode(boolean dbgMode) {
    myDelegate.setDebugMode(dbgMode);
  }

  @Override
  public void enforceCommentTokens(TokenSet tokens) {
    myDelegate.enforceCommentTokens(tokens);
  }

  @Override
  public LighterASTNode getLatestDoneMarker() {
    return myDelegate.getLatestDoneMarker();
  }

  @Override
  public IElementType lookAhead(int steps) {
    return myDelegate.lookAhead(steps);
  }

  @Override
  public IElementType rawLookup(int steps) {
    return myDelegate.rawLookup(steps);
  }

  @Override
  public int rawTokenTypeStart(int steps) {
    return myDelegate.rawTokenTypeStart(steps);
  }

  @Override
  public int rawTokenIndex() {
    return myDelegate.rawTokenIndex();
  }

  @Override
  public void rawAdvanceLexer(int steps) {
    myDelegate.rawAdvanceLexer(steps);
  }

  @Override
  public void remapCurrentToken(IElementType type) {
    myDelegate.remapCurrentToken(type);
  }

  @Override
  public void setTokenTypeRemapper(ITokenTypeRemapper remapper) {
    myDelegate.setTokenTypeRemapper(remapper);
  }

  @Override
  public void setWhitespaceSkippedCallback(WhitespaceSkippedCallback callback) {
    myDelegate.setWhitespaceSkippedCallback(callback);
  }

  @Override
  public <T> T getUserDataUnprotected(Key<T> key) {
    return myDelegate.getUserDataUnprotected(key);
  }

  @Override
  public <T> void putUserDataUnprotected(Key<T> key, T value) {
    myDelegate.putUserDataUnprotected(key, value);
  }

  @Override
  public <T> T getUserData(Key<T> key) {
    return myDelegate.getUserData(key);
  }

  @Override
  public <T> void putUserData(Key<T> key, T value) {
    myDelegate.putUserData(key, value);
  }
}
