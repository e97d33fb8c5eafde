// Stand-in for the host's builder: lexes the whole text, keeps the markers in production order and builds the tree from them, whitespace and comments bound at node edges by the binders.
package com.intellij.lang.impl;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ITokenTypeRemapper;
import com.intellij.lang.LanguageASTFactory;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespaceSkippedCallback;
import com.intellij.lang.WhitespacesAndCommentsBinder;
import com.intellij.lang.WhitespacesBinders;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.PsiErrorElementImpl;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class PsiBuilderImpl extends UserDataHolderBase implements PsiBuilder {
  private final Project myProject;
  private final CharSequence myText;
  private final TokenSet myWhitespaces;
  private TokenSet myComments;
  private final List<IElementType> myLexTypes = new ArrayList<>();
  /** Token starts, plus the end of the last token. */
  private final List<Integer> myLexStarts = new ArrayList<>();
  private int myCurrentLexeme;
  private final List<ProductionMarker> myProduction = new ArrayList<>();
  private ITokenTypeRemapper myRemapper;
  private WhitespaceSkippedCallback myWhitespaceSkippedCallback;
  private boolean mySkipping;
  private ASTNode myTree;

  public PsiBuilderImpl(Project project, ParserDefinition parserDefinition, Lexer lexer, CharSequence text) {
    this(project, parserDefinition.getWhitespaceTokens(), parserDefinition.getCommentTokens(), lexer, text);
  }

  public PsiBuilderImpl(Project project, TokenSet whitespaces, TokenSet comments, Lexer lexer, CharSequence text) {
    myProject = project;
    myText = text;
    myWhitespaces = whitespaces;
    myComments = comments;
    lexer.start(text);
    int end = 0;
    while (lexer.getTokenType() != null) {
      myLexTypes.add(lexer.getTokenType());
      myLexStarts.add(lexer.getTokenStart());
      end = lexer.getTokenEnd();
      lexer.advance();
    }
    myLexStarts.add(Math.max(end, myLexStarts.isEmpty() ? 0 : myLexStarts.get(myLexStarts.size() - 1)));
  }

  private int count() {
    return myLexTypes.size();
  }

  private int lexStart(int index) {
    return myLexStarts.get(Math.max(0, Math.min(index, count())));
  }

  private boolean whitespaceOrComment(IElementType type) {
    return myWhitespaces.contains(type) || myComments.contains(type);
  }

  private void remap(int index) {
    if (myRemapper != null && index < count()) {
      myLexTypes.set(index, myRemapper.filter(myLexTypes.get(index), lexStart(index), lexStart(index + 1), myText));
    }
  }

  private void skipWhitespace() {
    // a callback that asks the builder while told of a skip sees the whitespace being skipped as the current token
    if (mySkipping) return;
    mySkipping = true;
    try {
      while (myCurrentLexeme < count()) {
        remap(myCurrentLexeme);
        IElementType type = myLexTypes.get(myCurrentLexeme);
        if (!whitespaceOrComment(type)) break;
        if (myWhitespaceSkippedCallback != null) {
          myWhitespaceSkippedCallback.onSkip(type, lexStart(myCurrentLexeme), lexStart(myCurrentLexeme + 1));
        }
        myCurrentLexeme++;
      }
    }
    finally {
      mySkipping = false;
    }
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  @Override
  public CharSequence getOriginalText() {
    return myText;
  }

  @Override
  public void advanceLexer() {
    if (eof()) return;
    myCurrentLexeme++;
  }

  @Override
  public IElementType getTokenType() {
    skipWhitespace();
    return myCurrentLexeme < count() ? myLexTypes.get(myCurrentLexeme) : null;
  }

  @Override
  public String getTokenText() {
    if (eof()) return null;
    return myText.subSequence(lexStart(myCurrentLexeme), lexStart(myCurrentLexeme + 1)).toString();
  }

  @Override
  public int getCurrentOffset() {
    skipWhitespace();
    return lexStart(myCurrentLexeme);
  }

  @Override
  public boolean eof() {
    skipWhitespace();
    return myCurrentLexeme >= count();
  }

  @Override
  public Marker mark() {
    skipWhitespace();
    StartMarker marker = new StartMarker(myCurrentLexeme);
    myProduction.add(marker);
    return marker;
  }

  @Override
  public void error(String messageText) {
    mark().error(messageText);
  }

  /**
   * Ignored here; in the host, debug mode turns on checks that markers are done in a properly
   * nested order.
   */
  @Override
  public void setDebugMode(boolean dbgMode) {
  }

  @Override
  public void enforceCommentTokens(TokenSet tokens) {
    myComments = TokenSet.andNot(myComments, tokens);
  }

  @Override
  public LighterASTNode getLatestDoneMarker() {
    for (int i = myProduction.size() - 1; i >= 0; i--) {
      if (myProduction.get(i) instanceof DoneMarker) return ((DoneMarker)myProduction.get(i)).myStart;
    }
    return null;
  }

  @Override
  public IElementType lookAhead(int steps) {
    skipWhitespace();
    int i = myCurrentLexeme;
    while (i < count()) {
      if (!whitespaceOrComment(myLexTypes.get(i))) {
        if (steps-- == 0) return myLexTypes.get(i);
      }
      i++;
    }
    return null;
  }

  @Override
  public IElementType rawLookup(int steps) {
    int i = myCurrentLexeme + steps;
    return i >= 0 && i < count() ? myLexTypes.get(i) : null;
  }

  /**
   * Out-of-range steps clamp here to the first token's start or the last token's end, where the
   * host returns -1 before the first token and the text length past the last.
   */
  @Override
  public int rawTokenTypeStart(int steps) {
    return lexStart(myCurrentLexeme + steps);
  }

  @Override
  public int rawTokenIndex() {
    return myCurrentLexeme;
  }

  @Override
  public void rawAdvanceLexer(int steps) {
    myCurrentLexeme = Math.max(0, Math.min(count(), myCurrentLexeme + steps));
  }

  @Override
  public void remapCurrentToken(IElementType type) {
    skipWhitespace();
    if (myCurrentLexeme < count()) myLexTypes.set(myCurrentLexeme, type);
  }

  @Override
  public void setTokenTypeRemapper(ITokenTypeRemapper remapper) {
    myRemapper = remapper;
  }

  @Override
  public void setWhitespaceSkippedCallback(WhitespaceSkippedCallback callback) {
    myWhitespaceSkippedCallback = callback;
  }

  @Override
  public <T> T getUserDataUnprotected(Key<T> key) {
    return getUserData(key);
  }

  @Override
  public <T> void putUserDataUnprotected(Key<T> key, T value) {
    putUserData(key, value);
  }

  // ---- the tree ----

  @Override
  public ASTNode getTreeBuilt() {
    if (myTree == null) myTree = buildTree();
    return myTree;
  }

  private ASTNode buildTree() {
    if (myProduction.isEmpty() || !(myProduction.get(0) instanceof StartMarker)) throw new IllegalStateException("Parser produced no markers");
    StartMarker root = (StartMarker)myProduction.get(0);
    if (root.myDone == null) throw new IllegalStateException("Root marker is not done");
    for (ProductionMarker m : myProduction) {
      if (m instanceof StartMarker && ((StartMarker)m).myDone == null) throw new IllegalStateException("Marker never done: " + m);
    }
    Deque<CompositeElement> stack = new ArrayDeque<>();
    int current = 0;
    StartMarker collapsing = null;
    for (ProductionMarker item : myProduction) {
      if (collapsing != null) {
        if (item == collapsing.myDone) collapsing = null;
        continue;
      }
      if (item instanceof StartMarker) {
        StartMarker m = (StartMarker)item;
        int start = m == root ? 0 : Math.max(current, leftEdge(m));
        if (!stack.isEmpty()) current = addLeaves(stack.peek(), current, start);
        if (m.myCollapse) {
          int end = Math.max(start, rightEdge(m));
          CharSequence text = myText.subSequence(lexStart(start), lexStart(end));
          TreeElement leaf = m.myType instanceof ILazyParseableElementType ? lazy((ILazyParseableElementType)m.myType, text) : ASTFactory.leaf(m.myType, text);
          stack.peek().rawAddChildren(leaf);
          current = end;
          collapsing = m;
          continue;
        }
        CompositeElement node = composite(m);
        if (!stack.isEmpty()) stack.peek().rawAddChildren(node);
        stack.push(node);
      }
      else {
        StartMarker m = ((DoneMarker)item).myStart;
        int end = m == root ? count() : Math.max(current, rightEdge(m));
        current = addLeaves(stack.peek(), current, end);
        CompositeElement node = stack.pop();
        if (m == root) return node;
      }
    }
    throw new IllegalStateException("Root marker is not the last one done");
  }

  private int addLeaves(CompositeElement parent, int from, int to) {
    for (int i = from; i < to; i++) {
      IElementType type = myLexTypes.get(i);
      CharSequence text = myText.subSequence(lexStart(i), lexStart(i + 1));
      // a token of a lazily parsed type (another language embedded as one token) becomes its lazy node, as in the host
      // whitespace is a whitespace leaf whatever the language's factory makes, as in the host
      parent.rawAddChildren(type instanceof ILazyParseableElementType ? lazy((ILazyParseableElementType)type, text)
                            : myWhitespaces.contains(type) ? new com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl(type, text)
                            : ASTFactory.leaf(type, text, myComments.contains(type)));
    }
    return Math.max(from, to);
  }

  private static ASTFactory factory(IElementType type) {
    return LanguageASTFactory.INSTANCE.forLanguage(type.getLanguage());
  }

  public static TreeElement lazy(ILazyParseableElementType type, CharSequence text) {
    // as the host's ASTFactory.lazy: the type's own node first, then the language's factory
    ASTNode own = type.createNode(text);
    if (own != null) return (TreeElement)own;
    ASTFactory factory = factory(type);
    TreeElement node = factory == null ? null : factory.createLazy(type, text);
    return node != null ? node : (TreeElement)type.createLazyNode(text);
  }

  private static CompositeElement composite(StartMarker m) {
    IElementType type = m.myType;
    if (type == TokenType.ERROR_ELEMENT) return new PsiErrorElementImpl(m.myErrorMessage);
    if (type instanceof ILazyParseableElementType) {
      // a lazy type that the parser built in place: its node holds no text of its own
      ASTFactory factory = factory(type);
      CompositeElement lazy = type instanceof IFileElementType ? null : (CompositeElement)((ILazyParseableElementType)type).createNode(null);
      if (lazy == null && factory != null) lazy = factory.createLazy((ILazyParseableElementType)type, null);
      if (lazy != null) return lazy;
    }
    return ASTFactory.composite(type);
  }

  /** The whitespace and comment tokens right before the index: their first index. */
  private int runStart(int index) {
    int i = Math.min(index, count());
    while (i > 0 && whitespaceOrComment(myLexTypes.get(i - 1))) i--;
    return i;
  }

  private int edge(int index, WhitespacesAndCommentsBinder binder) {
    int from = runStart(index);
    List<IElementType> tokens = new ArrayList<>(myLexTypes.subList(from, Math.min(index, count())));
    int position = binder.getEdgePosition(tokens, from == 0 || index >= count(),
                                          i -> myText.subSequence(lexStart(from + i), lexStart(from + i + 1)));
    return from + Math.max(0, Math.min(position, tokens.size()));
  }

  /** An empty node sits where its right binder puts it (by default before the whitespace); others start where the left binder says. */
  private int leftEdge(StartMarker m) {
    if (m.myDone != null && m.myDone.myLexemeIndex == m.myLexemeIndex) return edge(m.myLexemeIndex, m.myRightBinder);
    return edge(m.myLexemeIndex, m.myLeftBinder);
  }

  private int rightEdge(StartMarker m) {
    return Math.max(leftEdge(m), edge(m.myDone.myLexemeIndex, m.myRightBinder));
  }

  // ---- markers ----

  /** A marker's place in the production, searched from the end: the markers a parser drops, rolls back or precedes are mostly the latest. */
  private int position(ProductionMarker marker) {
    return myProduction.lastIndexOf(marker);
  }

  private void remove(ProductionMarker marker) {
    int index = position(marker);
    if (index >= 0) myProduction.remove(index);
  }

  public abstract class ProductionMarker implements LighterASTNode {
    int myLexemeIndex;
    IElementType myType;

    ProductionMarker(int lexemeIndex) {
      myLexemeIndex = lexemeIndex;
    }

    public void remapTokenType(IElementType type) {
      myType = type;
    }

    @Override
    public IElementType getTokenType() {
      return myType;
    }

    @Override
    public int getStartOffset() {
      return lexStart(myLexemeIndex);
    }
  }

  private final class StartMarker extends ProductionMarker implements Marker {
    DoneMarker myDone;
    String myErrorMessage;
    boolean myCollapse;
    WhitespacesAndCommentsBinder myLeftBinder = WhitespacesBinders.DEFAULT_LEFT_BINDER;
    WhitespacesAndCommentsBinder myRightBinder = WhitespacesBinders.DEFAULT_RIGHT_BINDER;

    StartMarker(int lexemeIndex) {
      super(lexemeIndex);
    }

    @Override
    public int getEndOffset() {
      return myDone == null ? getStartOffset() : lexStart(myDone.myLexemeIndex);
    }

    @Override
    public Marker precede() {
      StartMarker marker = new StartMarker(myLexemeIndex);
      myProduction.add(position(this), marker);
      return marker;
    }

    @Override
    public void drop() {
      remove(this);
      if (myDone != null) remove(myDone);
    }

    @Override
    public void rollbackTo() {
      int index = position(this);
      if (index < 0) throw new IllegalStateException("Marker already rolled back or dropped");
      List<ProductionMarker> removed = myProduction.subList(index, myProduction.size());
      for (ProductionMarker m : removed) {
        if (m instanceof DoneMarker) ((DoneMarker)m).myStart.myDone = null;
      }
      removed.clear();
      myCurrentLexeme = myLexemeIndex;
    }

    @Override
    public void done(IElementType type) {
      skipWhitespace();
      finish(type, new DoneMarker(this, myCurrentLexeme), myProduction.size());
    }

    @Override
    public void collapse(IElementType type) {
      done(type);
      myCollapse = true;
    }

    @Override
    public void doneBefore(IElementType type, Marker before) {
      StartMarker b = (StartMarker)before;
      finish(type, new DoneMarker(this, b.myLexemeIndex), position(b));
    }

    @Override
    public void doneBefore(IElementType type, Marker before, String errorMessage) {
      StartMarker b = (StartMarker)before;
      doneBefore(type, before);
      StartMarker error = new StartMarker(b.myLexemeIndex);
      error.myErrorMessage = errorMessage;
      int index = position(b);
      myProduction.add(index, error);
      error.finish(TokenType.ERROR_ELEMENT, new DoneMarker(error, b.myLexemeIndex), index + 1);
    }

    @Override
    public void error(String message) {
      myErrorMessage = message;
      done(TokenType.ERROR_ELEMENT);
    }

    @Override
    public void errorBefore(String message, Marker before) {
      myErrorMessage = message;
      doneBefore(TokenType.ERROR_ELEMENT, before);
    }

    private void finish(IElementType type, DoneMarker done, int index) {
      if (myDone != null) throw new IllegalStateException("Marker already done: " + myType);
      myType = type;
      myDone = done;
      myProduction.add(index, done);
    }

    @Override
    public void setCustomEdgeTokenBinders(WhitespacesAndCommentsBinder left, WhitespacesAndCommentsBinder right) {
      if (left != null) myLeftBinder = left;
      if (right != null) myRightBinder = right;
    }

    @Override
    public String toString() {
      return "Marker(" + myType + " at " + getStartOffset() + ")";
    }
  }

  private final class DoneMarker extends ProductionMarker {
    final StartMarker myStart;

    DoneMarker(StartMarker start, int lexemeIndex) {
      super(lexemeIndex);
      myStart = start;
    }

    @Override
    public IElementType getTokenType() {
      return myStart.myType;
    }

    @Override
    public int getEndOffset() {
      return lexStart(myLexemeIndex);
    }
  }
}
