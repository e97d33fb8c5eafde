package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesAndCommentsBinder;
import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;

import java.util.List;

/**
 * What the expression, statement and function parsers share: the builder, the parser that owns
 * them, and the dialect the parse runs in (kept on the builder under JS_DIALECT_KEY).
 */
public class JavaScriptParserBase<T extends JavaScriptParser> {
  public static final Key<JSLanguageDialect> JS_DIALECT_KEY = Key.create("JS_DIALECT_KEY");
  public static final Key<ForceContext> FORCE_CONTEXT_KEY = Key.create("FORCE_CONTEXT_KEY");
  /** Operator chains deeper than this stay flat, which bounds the depth of the tree. */
  protected static final int MAX_TREE_DEPTH = 100;

  /** A doc comment right before a declaration belongs to it. */
  public static final WhitespacesAndCommentsBinder INCLUDE_DOC_COMMENT_AT_LEFT = new WhitespacesAndCommentsBinder() {
    @Override
    public int getEdgePosition(List<IElementType> tokens, boolean atStreamEdge, TokenTextGetter getter) {
      for (int i = tokens.size() - 1; i >= 0; i--) {
        if (tokens.get(i) == JSTokenTypes.DOC_COMMENT) return i;
      }
      return tokens.size();
    }
  };

  public enum ForceContext {
    Parameter, Variable, TypeAllowed
  }

  protected final T myJavaScriptParser;
  protected final PsiBuilder builder;

  protected JavaScriptParserBase(T parser) {
    myJavaScriptParser = parser;
    builder = parser.builder;
  }

  protected boolean isIdentifierToken(IElementType tokenType) {
    return myJavaScriptParser.isIdentifierToken(tokenType);
  }

  protected DialectOptionHolder getDialect() {
    JSLanguageDialect dialect = builder.getUserData(JS_DIALECT_KEY);
    return dialect != null ? dialect.getOptionHolder() : null;
  }

  public boolean isECMAL4() {
    DialectOptionHolder dialect = getDialect();
    return dialect != null && dialect.isECMA4;
  }

  public boolean isGwt() {
    DialectOptionHolder dialect = getDialect();
    return dialect != null && dialect.isGwt;
  }

  public boolean isECMA6() {
    DialectOptionHolder dialect = getDialect();
    return dialect != null && dialect.isECMA6;
  }

  protected boolean isPropertyToken(IElementType tokenType) {
    return JSTokenTypes.TS_PROPERTY_NAME_TOKENS_SET.contains(tokenType);
  }

  /** Consumes the token when it is the expected one; else reports the message and consumes nothing. */
  public static boolean checkMatches(PsiBuilder builder, IElementType token, String messageKey) {
    if (builder.getTokenType() == token) {
      builder.advanceLexer();
      return true;
    }
    builder.error(JSBundle.message(messageKey));
    return false;
  }

  /** Whether a line break stands between the previous token and the current one. */
  public static boolean hasSemanticLinefeedBefore(PsiBuilder builder) {
    CharSequence text = builder.getOriginalText();
    int end = builder.getCurrentOffset();
    for (int i = -1; ; i--) {
      IElementType type = builder.rawLookup(i);
      if (type != JSTokenTypes.WHITE_SPACE && !JSTokenTypes.COMMENTS.contains(type)) return false;
      int start = builder.rawTokenTypeStart(i);
      for (int k = start; k < end; k++) {
        if (text.charAt(k) == '\n' || text.charAt(k) == '\r') return true;
      }
      end = start;
    }
  }
}
