/*
 * Turns SQL text into tokens by running a generated flex lexer, with adjacent comment tokens
 * merged, inside a look-ahead lexer that can rewrite or split tokens before they are emitted. For
 * each base token, lookAhead first tries to turn a #{...} or ${...} parameter into quote,
 * identifier and quote tokens. It then folds the pieces of a multi-line comment into one block
 * comment and maps identifiers to keyword types through a provider taken from the token registry
 * for the token class. The registry is filled for SqlTokens by the static block and for other
 * token classes by initTokensAndFunctions.
 */
package com.intellij.sql.psi.impl.lexer;

import com.intellij.lexer.FlexAdapter;
import com.intellij.lexer.FlexLexer;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerPosition;
import com.intellij.lexer.LookAheadLexer;
import com.intellij.lexer.MergingLexerAdapter;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.NullableFunction;

import gnu.trove.THashSet;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlLexer extends LookAheadLexer {
  static {
    // Registers the SqlTokens types when the class loads, before any instance asks the registry
    // for a provider.
    SqlTokenRegistry.initTypeMap(SqlTokens.class, null);
  }

  /**
   * Maps identifier text to a keyword element type, or to null when the text is not a keyword of
   * the token class.
   */
  private final NullableFunction<String, IElementType> myTokenProvider;
  private final Class myTokenClass;

  /**
   * Registers the token, keyword and optional-keyword classes, passing the keyword set only when
   * registering optional keywords. Words from the dialect's supported function definitions are
   * then added to both the optional-keyword and token maps; with a null dialect that set is empty.
   */
  public static void initTokensAndFunctions(Class tokenClass, Class keywordsClass, Class optionalKeywordsClass, @Nullable SqlLanguageDialect dialect) {
    SqlTokenRegistry.initTypeMap(tokenClass, null);
    SqlTokenRegistry.initTypeMap(keywordsClass, null);
    final Set<String> keywords = SqlTokenRegistry.getTokens(keywordsClass);
    SqlTokenRegistry.initTypeMap(optionalKeywordsClass, keywords);
    final Set<String> notOverferenced = dialect == null
                                        ? Collections.<String>emptySet()
                                        : SqlDialectImplUtil.getAllKeywordsFromDefinition(dialect.getSupportedFunctions().values(), new THashSet<String>());

    // Words that are already keywords are dropped. For example, if the function words are
    // SUBSTRING and FROM and FROM is a keyword, only SUBSTRING is added.
    notOverferenced.removeAll(keywords);

    SqlTokenRegistry.addTypeMap(optionalKeywordsClass, notOverferenced);
    SqlTokenRegistry.addTypeMap(tokenClass, notOverferenced);
  }

  public SqlLexer() {
    this(SqlTokens.class, new _SqlLexer());
  }

  public SqlLexer(final Class tokenClass, FlexLexer flexLexer) {
    super(new MergingLexerAdapter(new FlexAdapter(flexLexer), SqlTokens.COMMENT_TOKENS));
    myTokenProvider = SqlTokenRegistry.getTokenProvider(tokenClass);
    myTokenClass = tokenClass;
  }

  @Nullable
  public IElementType mergeMultilineComments(@Nullable IElementType tokenType, @NotNull final Lexer baseLexer) {
    if (tokenType == SqlTokens.MULTI_LINE_COMMENT_START) {
      while(true) {
        baseLexer.advance();
        final IElementType next = baseLexer.getTokenType();
        if (next == null || next == SqlTokens.MULTI_LINE_COMMENT_END) {
          tokenType = SqlTokens.SQL_BLOCK_COMMENT;
          break;
        }
        assert next == SqlTokens.MULTI_LINE_COMMENT_BODY : next;
      }
    }
    return tokenType;
  }

  public NullableFunction<String, IElementType> getTokenProvider(){
    return myTokenProvider;
  }

  public Class getTokenClass() {
    return myTokenClass;
  }

  protected void lookAhead(final Lexer baseLexer) {
    // May emit tokens and restart the base lexer itself; the token found afterwards is then
    // emitted as usual.
    lookCustomParameter(baseLexer);
    advanceAs(baseLexer, getSqlTokenType(baseLexer));
  }

  @Nullable
  protected IElementType getSqlTokenType(@NotNull final Lexer lexer) {
    final IElementType type = lexer.getTokenType();
    IElementType tokenType = mergeMultilineComments(type, lexer);
    // identifiers lexed in state 4 are never turned into keywords
    if (tokenType == SqlTokens.SQL_IDENT && lexer.getState() != 4) {
      // When the provider returns null, the token stays SQL_IDENT.
      IElementType keywordType = myTokenProvider.fun(lexer.getTokenText());
      if (keywordType != null) {
        return keywordType;
      }
    }
    return tokenType;
  }

  protected void lookCustomParameter(final Lexer baseLexer) {
    final CharSequence text = baseLexer.getBufferSequence();
    final int tokenStart = baseLexer.getTokenStart();
    final int len = baseLexer.getBufferEnd();

    // Matches "#{" or "${" at the token start. For "#{id}", the left quote covers "#{", "id"
    // becomes SQL_IDENT and "}" becomes the right quote. An unclosed brace rolls back and adds
    // nothing.
    if (len > tokenStart + 1 && (text.charAt(tokenStart) == '#' || text.charAt(tokenStart) == '$') && text.charAt(tokenStart + 1) == '{') {
      final int stringStart = tokenStart + 2;
      processCustomQuotation(baseLexer, "}", stringStart, true, SqlTokens.SQL_CUSTOM_PARAM_LQUOTE, SqlTokens.SQL_CUSTOM_PARAM_RQUOTE, SqlTokens.SQL_IDENT);
    }
  }

  /**
   * Matches "$1" or "#name": after a digit only digits follow, and after a letter, digits, letters
   * and dots. A trailing copy of the opening sign is included, so "#a.b#" is one SQL_IDENT and
   * "$12x" yields "$12". Returns false and adds nothing when there is no match.
   */
  protected boolean lookCustomParameterSimple(Lexer baseLexer) {
    final CharSequence text = baseLexer.getBufferSequence();
    final int tokenStart = baseLexer.getTokenStart();
    final int len = baseLexer.getBufferEnd();

    if (len > tokenStart + 1 && (text.charAt(tokenStart) == '#' || text.charAt(tokenStart) == '$')) {
      final char next = text.charAt(tokenStart + 1);
      final boolean number = next >= '0' && next <= '9';
      if (number || Character.isLetter(next)) {
        int i = tokenStart + 2;

        while (i < len) {
          final char ch = text.charAt(i);
          if (ch >= '0' && ch <= '9' || !number && (ch == '.' || Character.isLetter(ch))) {
            ++i;
          }
          else {
            if (ch == text.charAt(tokenStart)) ++i;
            break;
          }
        }

        addToken(i, SqlTokens.SQL_IDENT);
        // The base lexer restarts in state 0 right after the parameter, so any earlier lexer state
        // is dropped.
        baseLexer.start(text, i, baseLexer.getBufferEnd(), 0);
        return true;
      }
    }
    return false;
  }

  protected boolean processCustomQuotation(Lexer baseLexer, String ident, int stringStart, boolean rollbackOnError,
                                           SqlTokenType lquoteType, SqlTokenType rquoteType, SqlTokenType contentType) {
    LexerPosition state = rollbackOnError ? baseLexer.getCurrentPosition(): null;
    final int identLen = ident.length();
    while (baseLexer.getTokenType() != null) {
      final int tokenEnd = baseLexer.getTokenEnd();
      // The window starts identLen - 1 characters before the token, so a closing marker split
      // across two tokens is still found. For example, with "]]" and a token starting at 10, the
      // window starts at 9.
      final int textStart = Math.max(stringStart, baseLexer.getTokenStart() - identLen + 1);
      final String text = tokenEnd > textStart? baseLexer.getBufferSequence().subSequence(textStart, tokenEnd).toString(): "";
      int idx = text.indexOf(ident);

      if (idx > -1) {
        addToken(stringStart, lquoteType);

        final int stringTokenEnd = textStart + idx;
        // An empty body, as in "#{}", emits no content token.
        if (stringTokenEnd != stringStart) {
          addToken(stringTokenEnd, contentType);
        }
        addToken(stringTokenEnd + identLen, rquoteType);
        baseLexer.start(baseLexer.getBufferSequence(), stringTokenEnd + identLen, baseLexer.getBufferEnd(), 0);
        return true;
      }

      // When rolling back, the search stops at a token containing a newline, so an unclosed opener
      // affects only its own line.
      if (text.indexOf('\n') > -1 && rollbackOnError) {
        break;
      }

      baseLexer.advance();
    }

    if (rollbackOnError) {
      baseLexer.restore(state);
    }
    else {
      // Without rollback, the text scanned up to the end of input is reported as BAD_CHARACTER,
      // and the call still counts as handled.
      addToken(SqlTokens.BAD_CHARACTER);
      return true;
    }

    return false;
  }

  /**
   * Splits a range such as "1..5" that the base lexer produced as float "1." followed by ".", or
   * as a bad character containing "..". Here pos = 1. The left part is relexed over offsets 0–1,
   * SQL_OP_RANGE covers 1–3, and lexing resumes at 3 in the saved state, emitting "5".
   */
  public boolean lookAheadRangeOperator(final Lexer baseLexer) {
    final int tokenStart = baseLexer.getTokenStart();
    int state = baseLexer.getState();
    int pos = getFirstDotPosition(baseLexer);
    if (pos > -1) {
      int bufferEnd = baseLexer.getBufferEnd();
      CharSequence sequence = baseLexer.getBufferSequence();
      baseLexer.start(sequence, tokenStart, tokenStart + pos, state);
      advanceAs(baseLexer, getSqlTokenType(baseLexer));
      addToken(tokenStart + pos + 2, SqlTokens.SQL_OP_RANGE);
      baseLexer.start(sequence, tokenStart + pos + 2, bufferEnd, state);
      advanceAs(baseLexer, getSqlTokenType(baseLexer));
      return true;
    }
    return false;
  }

  /**
   * Returns the offset of ".." relative to the token start, or -1. In the float case this advances
   * the base lexer. If no period follows, the float token is emitted here, so the caller must not
   * emit it again.
   */
  protected int getFirstDotPosition(Lexer baseLexer) {
    IElementType tokenType = baseLexer.getTokenType();
    if (tokenType == SqlTokens.BAD_CHARACTER) {
      return baseLexer.getTokenText().indexOf("..");
    }
    else if (tokenType == SqlTokens.SQL_FLOAT_TOKEN && baseLexer.getTokenText().endsWith(".")) {
      int tokenEnd = baseLexer.getTokenEnd();
      int pos = tokenEnd - baseLexer.getTokenStart() - 1;
      baseLexer.advance();
      if (baseLexer.getTokenType() == SqlTokens.SQL_PERIOD) {
        return pos;
      }

      addToken(tokenEnd, SqlTokens.SQL_FLOAT_TOKEN);
    }
    return -1;
  }
}
