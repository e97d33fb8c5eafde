/*
 * Parses Sybase ASE scripts by extending the generic SQL parser. It defers statements, queries and
 * data types to the ASE generated grammar classes. At script level it groups statements into
 * batches split by GO, optionally followed by an integer, and it treats GO like a semicolon when
 * skipping to a statement end. Several overrides add ASE-only tokens to operator and literal
 * parsing, and others switch off generic features.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.parser.SqlParser;
import com.intellij.sql.psi.impl.parser.SqlParserUtil;

import org.jetbrains.annotations.Nullable;

public class SybaseParser extends SqlParser {
  public SybaseParser() {
    super(SybaseDialect.INSTANCE);
  }

  @Override
  public boolean allowStringsAsIdentifiers() {
    return true;
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean isStmt) {
    return false;
  }

  @Override
  protected IElementType consumeAllTokensUpToStatementEnd() {
    // Error recovery stops at a semicolon, GO or END, whichever comes first.
    return SqlParserUtil.consumeAllTokensUpTo(getBuilder(), SQL_SEMICOLON, SybaseOptionalKeywords.ASE_GO, SQL_END);
  }

  @Override
  protected void parseScriptDefault() {
    // The inner parser returns true until end of input, so it runs once per batch.
    SqlGeneratedParserUtil.parseAsTree(getBuilder(), 0, SQL_STATEMENT_BLOCK, false,  new GeneratedParserUtilBase.Parser() {
      @Override
      public boolean parse(PsiBuilder b, int l) {
        PsiBuilder.Marker m = b.mark();
        // Parses statements up to the next GO. On success, the marker becomes an ASE_BATCH_BLOCK;
        // on failure, it is dropped so that no empty node is left.
        boolean result = parseStatementBlockBody(true, SybaseOptionalKeywords.ASE_GO);
        if (result) {
          m.done(AseElementTypes.ASE_BATCH_BLOCK);
        }
        else {
          m.drop();
        }
        // GO is consumed even after a failed batch, so parsing moves on to the next one.
        final boolean goParsed = consumeOptionalToken(SybaseOptionalKeywords.ASE_GO);
        if (goParsed) {
          consumeOptionalToken(SqlTokens.SQL_INTEGER_TOKEN);
          // The preceding marker wraps the finished batch together with the GO and its count; for
          // example, "select 1 GO 5" becomes a statement block holding ASE_BATCH_BLOCK(select 1),
          // GO and 5.
          if (result) m.precede().done(SqlCompositeElementTypes.SQL_STATEMENT_BLOCK);
        }
        return !b.eof();
      }
    }, GeneratedParserUtilBase.TRUE_CONDITION);
  }

  @Override
  public IElementType parseLiteralOther() {
    // Makes $action a special literal before the generic literal rules run, matching the name
    // SybaseDialect resolves as a string.
    if (GeneratedParserUtilBase.consumeTokenInner(getBuilder(), "$action", true)) {
      return SQL_SPECIAL_LITERAL;
    }
    return super.parseLiteralOther();
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    try {
      return AseGeneratedParser.statement(builder, level);
    }
    finally {
      // Runs whether the generated parser returns true, returns false or throws. When a semicolon
      // follows, that token is left to be handled as the separator; otherwise the context records
      // a separator as already parsed.
      if (!nextTokenIs(SQL_SEMICOLON)) {
        getContext().statementSeparatorParsed();
      }
    }
  }

  @Override
  protected TokenSet[] getExtendsTokenSets() {
    return AseGeneratedParser.EXTENDS_SETS_;
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int level) {
    return AseDmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return AseDdlParsing.type_element(builder, level);
  }

  @Override
  protected boolean parseParameterReferenceInner(IElementType first, IElementType next) {
    String str = getBuilder().getTokenText();
    // Uses the raw token text as the key, so only a name spelled exactly as in the function map is
    // excluded.
    if (getLanguage().getSupportedFunctions().containsKey(str)) {
      return false; // a known function name is not a parameter reference
    }
    return super.parseParameterReferenceInner(first, next);
  }

  @Override
  public IElementType consumeLikeMatchOverlapsOperatorToken() {
    IElementType result = super.consumeLikeMatchOverlapsOperatorToken();
    if (result == null) {
      // Adds XMLTEST as an extra operator, tried only when none of the base operators matched.
      return consumeOptionalToken(SybaseTokens.ASE_XMLTEST) ? SybaseTokens.ASE_XMLTEST : result;
    }
    return result;
  }


  @Nullable
  @Override protected IElementType consumeComparisonOperatorToken() {
    final IElementType op = super.consumeComparisonOperatorToken();
    if (op != null) return op;
    // Adds the NOT_GT and NOT_LT operators, tried only after the base comparison operators fail.
    return consumeOneOfTokens(true, SQL_OP_NOT_GT, SQL_OP_NOT_LT);
  }

  @Override
  protected boolean areTimeQualifiersSupported() {
    return false;
  }
}
