package com.intellij.sql.psi.impl.lexer;

import com.intellij.database.dataSource.CrossDatabaseQueryService;
import com.intellij.database.dataSource.DataSourceFun;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.lexer.Lexer;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.psi.PsiElement;
import com.intellij.sql.dialects.SqlDataSourceMappings;
import com.intellij.sql.psi.SqlCommonTokens;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlImplUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Re-tokenizes cross-database sugar references at the SQL lexer level.
 *
 * <p>When a base token starts with the sugar prefix character followed by a data source name, the prefix
 * character is emitted as a standalone {@link SqlTokens#SQL_CROSS_DS_PREFIX_TOKEN} and the name is
 * emitted as the following token. After each subsequent {@link SqlCommonTokens#SQL_PERIOD}, a sugar name
 * (prefix character plus name) is split out of the base token and emitted as a {@link SqlTokens#SQL_IDENT}.
 *
 * @see com.intellij.database.dataSource.CrossDatabaseQueryService
 */
public class SqlCrossQueryPreprocessingLexer extends SqlLookAheadLexer {

  public SqlCrossQueryPreprocessingLexer(@NotNull Lexer baseLexer) {
    super(baseLexer);
  }

  /**
   * Wraps only when the feature is enabled, data source mappings exist and some data source of the
   * host resolves to a local cross-database source; otherwise the lexer is returned as is.
   */
  public static @NotNull Lexer wrapIfCrossDatabaseDataSource(@NotNull Lexer lexer, @Nullable PsiElement host) {
    if (host == null) return lexer;
    if (!CrossDatabaseQueryService.Companion.isEnabled()) return lexer;
    if (SqlDataSourceMappings.getInstance(host.getProject()) == null) return lexer;
    for (DbDataSourceElement ds : SqlImplUtil.getDataSources(host)) {
      LocalDataSource local = DataSourceFun.getLocalDataSource(ds);
      if (local != null && CrossDatabaseQueryService.Companion.isCrossDatabaseDS(local)) {
        return new SqlCrossQueryPreprocessingLexer(lexer);
      }
    }
    return lexer;
  }

  @Override
  protected void lookAhead(@NotNull Lexer base) {
    final CharSequence buf = base.getBufferSequence();
    final int start = base.getTokenStart();
    final int end = base.getBufferEnd();

    // The start < end check keeps charAt inside the buffer at end of input.
    if (start < end && buf.charAt(start) == CrossDatabaseQueryService.Companion.getSugarPrefix()) {
      int dsRefEnd = tryScanDsRef(buf, start, end);
      // Only a scan result past the prefix counts as a name; otherwise the token passes through
      // unchanged.
      if (dsRefEnd > start + 1) {
        // Emit the sugar prefix character as its own token.
        addToken(start + 1, SqlTokens.SQL_CROSS_DS_PREFIX_TOKEN);
        // The prefix may be part of a longer base token, so base is moved to just after it and the
        // name is lexed on its own.
        advanceBasePast(base, start + 1);
        advanceLexer(base);   // emit the name token that follows the prefix
        emitSugarTail(base);
        return;
      }
    }

    advanceLexer(base);
  }

  /**
   * Mirrors base lexer tokens following the prefixed data source name. After each {@code .}, a token
   * starting with the sugar prefix has its sugar name split out of base and emitted as a standalone identifier.
   */
  private void emitSugarTail(@NotNull Lexer base) {
    // Runs only while a period follows; any other token ends the tail and is left for the next
    // lookAhead call.
    while (base.getTokenType() == SqlCommonTokens.SQL_PERIOD) {
      advanceLexer(base);
      skipCommentsAndWhitespaces(base);
      // End of input right after a period.
      if (base.getTokenType() == null) return;

      final CharSequence buf = base.getBufferSequence();
      final int tokenStart = base.getTokenStart();
      final int end = base.getBufferEnd();
      final char ch = buf.charAt(tokenStart);

      if (ch == CrossDatabaseQueryService.Companion.getSugarPrefix()) {
        int nameEnd = CrossDatabaseQueryService.Companion.scanSugarName(buf, tokenStart + 1, end);
        if (nameEnd > tokenStart + 1) {
          // The identifier spans the prefix and the name, e.g. a prefix at 10 with the name ending
          // at 14 gives one token 10..14.
          addToken(nameEnd, SqlTokens.SQL_IDENT);
          advanceBasePast(base, nameEnd);
          skipCommentsAndWhitespaces(base);
          continue;
        }
        // A prefix with no name ends the tail, leaving that token for the next lookAhead.
        return;
      }

      // Non-sugar token: pass it through and resume the loop.
      advanceLexer(base);
      skipCommentsAndWhitespaces(base);
    }
  }

  /**
   * Advances {@code base} until it is positioned at a token ending after {@code targetOffset}.
   * If that token crosses the boundary, restarts {@code base} at {@code targetOffset}.
   */
  private static void advanceBasePast(@NotNull Lexer base, int targetOffset) {
    // Tokens ending at or before the target are already covered by emitted tokens and are dropped.
    while (base.getTokenType() != null && base.getTokenEnd() <= targetOffset) {
      base.advance();
    }
    // The token straddles the target, so base restarts with state 0 exactly at the target.
    if (base.getTokenType() != null && base.getTokenStart() < targetOffset) {
      base.start(base.getBufferSequence(), targetOffset, base.getBufferEnd(), 0);
    }
  }

  /**
   * Scans the data source name following the sugar prefix character at {@code start}.
   */
  private static int tryScanDsRef(CharSequence buf, int start, int end) {
    // Scanning starts after the prefix character itself.
    return CrossDatabaseQueryService.Companion.scanSugarName(buf, start + 1, end);
  }
}
