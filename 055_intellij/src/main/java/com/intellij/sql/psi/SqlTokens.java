/*
 * Declares the SQL lexer's token types as interface constants that lexers, parsers and token sets
 * share. Fixed-text punctuation and operators come from SqlTokenRegistry.getType with their text
 * as the key. Comments, literals, identifiers and parameters are fresh SqlTokenType objects, and
 * the string-like ones use the nested SqlStringLeafTokenType so their leaves become
 * SqlStringTokenElement nodes. Some names simply alias another constant (SQL_WHITE_SPACE,
 * PG_OP_TYPE_CAST, SQL_OP_BITWISE_XOR_EQ), so an identity check cannot tell an alias from its
 * original. The token sets at the end group comments, whitespace and string literals for lookups
 * by set membership.
 */
package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.impl.SqlLeafTokenType;
import com.intellij.sql.psi.impl.SqlStringTokenElement;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

import org.jetbrains.annotations.NotNull;

public interface SqlTokens extends SqlCommonKeywords, TokenType {
  /**
   * This is the platform's own whitespace object, so any code that tests for TokenType.WHITE_SPACE
   * also matches SQL whitespace.
   */
  IElementType SQL_WHITE_SPACE = WHITE_SPACE;
  SqlTokenType SQL_UNCLOSED_TOKEN = new SqlTokenType("SQL_UNCLOSED_TOKEN");

  SqlTokenType SQL_LINE_COMMENT = new SqlTokenType("SQL_LINE_COMMENT");
  SqlTokenType SQL_BLOCK_COMMENT = new SqlTokenType("SQL_BLOCK_COMMENT");
  /**
   * These three comment parts are separate types and are not in COMMENT_TOKENS, so WS_OR_COMMENTS
   * does not pass over them; SQL_DOCUMENTATION is left out of both sets as well.
   */
  SqlTokenType MULTI_LINE_COMMENT_START = new SqlTokenType("MULTI_LINE_COMMENT_START");
  SqlTokenType MULTI_LINE_COMMENT_BODY = new SqlTokenType("MULTI_LINE_COMMENT_BODY");
  SqlTokenType MULTI_LINE_COMMENT_END = new SqlTokenType("MULTI_LINE_COMMENT_END");
  SqlTokenType SQL_DOCUMENTATION = new SqlTokenType("SQL_DOCUMENTATION");

  /**
   * Built as a SqlStringLeafTokenType, so leaves of this type are created as SqlStringTokenElement
   * rather than plain leaves.
   */
  SqlTokenType SQL_STRING_TOKEN = new SqlStringLeafTokenType("SQL_STRING_TOKEN");

  SqlTokenType SQL_CUSTOM_LQUOTE = new SqlTokenType("SQL_CUSTOM_LQUOTE");
  SqlTokenType SQL_CUSTOM_RQUOTE = new SqlTokenType("SQL_CUSTOM_RQUOTE");
  SqlTokenType SQL_CUSTOM_QUOTED_STRING_TOKEN = new SqlStringLeafTokenType("SQL_CUSTOM_QUOTED_STRING_TOKEN");

  SqlTokenType SQL_CUSTOM_PARAM_LQUOTE = new SqlTokenType("SQL_CUSTOM_PARAM_LQUOTE");
  SqlTokenType SQL_CUSTOM_PARAM_RQUOTE = new SqlTokenType("SQL_CUSTOM_PARAM_RQUOTE");
  SqlTokenType SQL_EXTERNAL_PARAM = new SqlTokenType("SQL_EXTERNAL_PARAM");

  SqlTokenType SQL_INTEGER_TOKEN = new SqlTokenType("SQL_INTEGER_TOKEN");
  SqlTokenType SQL_FLOAT_TOKEN = new SqlTokenType("SQL_FLOAT_TOKEN");

  SqlTokenType SQL_IDENT = new SqlTokenType("SQL_IDENTIFICATOR");
  /**
   * Uses the string leaf type like the string literals, but it is not a member of STRING_TOKENS,
   * so code that checks that set will not treat delimited identifiers as strings.
   */
  SqlTokenType SQL_IDENT_DELIMITED = new SqlStringLeafTokenType("SQL_DELIMITED_IDENTIFICATOR");
  SqlTokenType SQL_DOT_INTS = SqlTokenRegistry.getType("int.int(.int)*");

  /**
   * The key "*" is also requested for SQL_OP_MUL. The same overlap occurs for "||", "~", "!", "@",
   * "%", "^" and "&&", so the meaning of these tokens cannot be told from their text alone.
   */
  SqlTokenType SQL_ASTERISK = SqlTokenRegistry.getType("*");
  SqlTokenType SQL_PERIOD = SqlTokenRegistry.getType(".");
  SqlTokenType SQL_COLON = SqlTokenRegistry.getType(":");
  SqlTokenType SQL_AT_SIGN = SqlTokenRegistry.getType("@");
  SqlTokenType SQL_PERCENT_SIGN = SqlTokenRegistry.getType("%");
  SqlTokenType SQL_COMMA = SqlTokenRegistry.getType(",");
  SqlTokenType SQL_LEFT_PAREN = SqlTokenRegistry.getType("(");
  SqlTokenType SQL_RIGHT_PAREN = SqlTokenRegistry.getType(")");
  SqlTokenType SQL_LEFT_BRACKET = SqlTokenRegistry.getType("[");
  SqlTokenType SQL_RIGHT_BRACKET = SqlTokenRegistry.getType("]");
  SqlTokenType SQL_LEFT_BRACE = SqlTokenRegistry.getType("{");
  SqlTokenType SQL_RIGHT_BRACE = SqlTokenRegistry.getType("}");
  SqlTokenType SQL_DOLLAR = SqlTokenRegistry.getType("$");
  SqlTokenType SQL_SEMICOLON = SqlTokenRegistry.getType(";");
  SqlTokenType SQL_UNDERSCORE = SqlTokenRegistry.getType("_");
  SqlTokenType SQL_QUESTION_MARK = SqlTokenRegistry.getType("?");
  SqlTokenType SQL_DOUBLE_COLON = SqlTokenRegistry.getType("::");

  SqlTokenType SQL_OP_GT = SqlTokenRegistry.getType(">");
  SqlTokenType SQL_OP_LT = SqlTokenRegistry.getType("<");
  /**
   * "<>", "!=" and "^=" are separate keys, so each of these spellings gets its own token type
   * request even though all three are listed as not-equal operators.
   */
  SqlTokenType SQL_OP_NEQ = SqlTokenRegistry.getType("<>");
  SqlTokenType SQL_OP_LE = SqlTokenRegistry.getType("<=");
  SqlTokenType SQL_OP_GE = SqlTokenRegistry.getType(">=");
  SqlTokenType SQL_OP_PLUS = SqlTokenRegistry.getType("+");
  SqlTokenType SQL_OP_MINUS = SqlTokenRegistry.getType("-");
  SqlTokenType SQL_OP_DIV = SqlTokenRegistry.getType("/");
  SqlTokenType SQL_OP_MUL = SqlTokenRegistry.getType("*");
  SqlTokenType SQL_OP_EQ = SqlTokenRegistry.getType("=");
  SqlTokenType SQL_OP_CONCAT = SqlTokenRegistry.getType("||");
  SqlTokenType SQL_OP_LOGICAL_AND = SqlTokenRegistry.getType("&&");

  // mysql & mssql operators
  SqlTokenType SQL_OP_BITWISE_AND = SqlTokenRegistry.getType("&");
  SqlTokenType SQL_OP_INVERT = SqlTokenRegistry.getType("~");
  SqlTokenType SQL_OP_BITWISE_OR = SqlTokenRegistry.getType("|");
  /**
   * Uses the same key "||" as SQL_OP_CONCAT, so telling concatenation from logical OR depends on
   * the dialect or the parsing context.
   */
  SqlTokenType SQL_OP_LOGICAL_OR = SqlTokenRegistry.getType("||");
  SqlTokenType SQL_OP_BITWISE_XOR = SqlTokenRegistry.getType("^");
  SqlTokenType SQL_OP_NULLSAFE_EQ = SqlTokenRegistry.getType("<=>");
  SqlTokenType SQL_OP_LEFT_SHIFT = SqlTokenRegistry.getType("<<");
  SqlTokenType SQL_OP_RIGHT_SHIFT = SqlTokenRegistry.getType(">>");
  SqlTokenType SQL_OP_MODULO = SqlTokenRegistry.getType("%");

  SqlTokenType SQL_OP_NEQ2 = SqlTokenRegistry.getType("!=");
  SqlTokenType SQL_OP_NEQ3 = SqlTokenRegistry.getType("^=");
  SqlTokenType SQL_OP_NOT2 = SqlTokenRegistry.getType("!");
  SqlTokenType SQL_OP_ASSIGN = SqlTokenRegistry.getType(":=");
  SqlTokenType SQL_OP_EQEQ = SqlTokenRegistry.getType("==");

  // oracle operators
  SqlTokenType ORA_OP_JOIN = SqlTokenRegistry.getType("(+)");
  SqlTokenType ORA_POWER = SqlTokenRegistry.getType("**");
  SqlTokenType ORA_OP_NAMED_PARAM_BINDING = SqlTokenRegistry.getType("=>"); // void foo(param=>value)

  // comparison operators written with whitespace inside
  SqlTokenType SQL_OP_NEQ_WS = SqlTokenRegistry.getType("< >");
  /**
   * The spaced spellings use keys of their own, apart from "<>", "!=" and "^=", so code that
   * accepts both forms must check both constants.
   */
  SqlTokenType SQL_OP_NEQ2_WS = SqlTokenRegistry.getType("! =");
  SqlTokenType SQL_OP_NEQ3_WS = SqlTokenRegistry.getType("^ =");

  // postgres specific operators
  SqlTokenType PG_OP_TYPE_CAST = SQL_DOUBLE_COLON;

  /**
   * "~" is also requested for SQL_OP_INVERT, PG_OP_BITWISE_NOT and SQL_OP_BITWISE_NOT.
   */
  SqlTokenType PG_OP_REGEXP_LIKE = SqlTokenRegistry.getType("~");
  SqlTokenType PG_OP_REGEXP_ILIKE = SqlTokenRegistry.getType("~*");
  SqlTokenType PG_OP_BITWISE_XOR = SqlTokenRegistry.getType("#");

  SqlTokenType SQL_OP_RANGE = SqlTokenRegistry.getType("..");

  SqlTokenType PG_OP_CONTAINS = SqlTokenRegistry.getType("@>");
  SqlTokenType PG_OP_CONTAINED = SqlTokenRegistry.getType("<@");
  SqlTokenType PG_OP_OVERLAP = SqlTokenRegistry.getType("&&");

  SqlTokenType PG_OP_EXP = SqlTokenRegistry.getType("^");
  SqlTokenType PG_OP_SQRT = SqlTokenRegistry.getType("|/");
  SqlTokenType PG_OP_CBRT = SqlTokenRegistry.getType("||/");
  /**
   * "!" is also requested for SQL_OP_NOT2, and "@" for SQL_AT_SIGN in PG_OP_ABS below, so these
   * tokens too carry no meaning of their own apart from context.
   */
  SqlTokenType PG_OP_FACTORIAL = SqlTokenRegistry.getType("!");
  SqlTokenType PG_OP_FACTORIAL2 = SqlTokenRegistry.getType("!!");
  SqlTokenType PG_OP_ABS = SqlTokenRegistry.getType("@");
  SqlTokenType PG_OP_BITWISE_NOT = SqlTokenRegistry.getType("~");
  // end of all postgres specific
SqlTokenType PG_OP_CUSTOM =SqlTokenRegistry.getType("<operator>");

  // miscellaneous operators
  SqlTokenType SQL_OP_NOT_LT = SqlTokenRegistry.getType("!<");  // T-SQL
  SqlTokenType SQL_OP_NOT_GT = SqlTokenRegistry.getType("!>");  // T-SQL
  SqlTokenType SQL_OP_BITWISE_NOT = SqlTokenRegistry.getType("~");

  SqlTokenType SQL_OP_PLUS_EQ = SqlTokenRegistry.getType("+=");
  SqlTokenType SQL_OP_MINUS_EQ = SqlTokenRegistry.getType("-=");
  SqlTokenType SQL_OP_MUL_EQ = SqlTokenRegistry.getType("*=");
  SqlTokenType SQL_OP_DIV_EQ = SqlTokenRegistry.getType("/=");
  SqlTokenType SQL_OP_MODULO_EQ = SqlTokenRegistry.getType("%=");
  SqlTokenType SQL_OP_BITWISE_AND_EQ = SqlTokenRegistry.getType("&=");
  SqlTokenType SQL_OP_BITWISE_OR_EQ = SqlTokenRegistry.getType("|=");
  // same token as "^="
  SqlTokenType SQL_OP_BITWISE_XOR_EQ = SQL_OP_NEQ3;

  SqlTokenType ORAP_DELIMITER_TOKEN = SqlTokenRegistry.getType("-\\n");
  /**
   * The key here names the token rather than giving its literal text; "<operator>" and "#
   * MYSQL_LINE_COMMENT" are keys of the same kind.
   */
  SqlTokenType ORAP_BIG_DELIMITER_TOKEN = SqlTokenRegistry.getType("ORAP_BIG_DELIMITER");

  SqlTokenType MYSQL_LINE_COMMENT = SqlTokenRegistry.getType("# MYSQL_LINE_COMMENT");
  SqlTokenType MYSQL_SPECIAL_CLOSING_COMMENT = new SqlTokenType("MYSQL_SPECIAL_CLOSING_COMMENT");
  SqlTokenType MYSQL_DELIMITER_TOKEN = SqlTokenRegistry.getType("//");

  /**
   * Holds the four comment kinds that are lexed as whole tokens; WS_OR_COMMENTS is built from this
   * set, so a comment type added here is also skipped by the look-ahead lexers.
   */
  TokenSet COMMENT_TOKENS =
      TokenSet.create(SQL_LINE_COMMENT, SQL_BLOCK_COMMENT, MYSQL_LINE_COMMENT, MYSQL_SPECIAL_CLOSING_COMMENT);
  /** A keyword that is not a token type of its own. */
  SqlTokenType SQL_KEYWORD_TOKEN = new SqlTokenType("SQL_KEYWORD_TOKEN");
  /** The prefix character of an external parameter. */
  SqlTokenType SQL_EXTERNAL_PARAM_PREFIX = new SqlTokenType("SQL_EXTERNAL_PARAM_PREFIX");
  /** Text handed to an outside tool as it is. */
  SqlTokenType SQL_RAW_INPUT = new SqlTokenType("SQL_RAW_INPUT");
  /** The prefix of a data source name in a query across data sources. */
  SqlTokenType SQL_CROSS_DS_PREFIX_TOKEN = new SqlTokenType("SQL_CROSS_DS_PREFIX_TOKEN");
  /** Whitespace and the comments, which the look-ahead lexers pass over. */
  TokenSet WS_OR_COMMENTS = TokenSet.orSet(TokenSet.create(SQL_WHITE_SPACE), COMMENT_TOKENS);

  /** The string literals: plain and custom-quoted. */
  TokenSet STRING_TOKENS = TokenSet.create(SQL_STRING_TOKEN, SQL_CUSTOM_QUOTED_STRING_TOKEN);

  /**
   * A token type whose createLeafNode returns a SqlStringTokenElement, so every leaf made for
   * SQL_STRING_TOKEN, SQL_CUSTOM_QUOTED_STRING_TOKEN and SQL_IDENT_DELIMITED becomes a string
   * element. Since instances are assigned to SqlTokenType fields, SqlLeafTokenType must be a
   * subtype of SqlTokenType. The leaf text is passed through unchanged together with this type.
   */
  class SqlStringLeafTokenType extends SqlLeafTokenType {
    public SqlStringLeafTokenType(String debugName) {
      super(debugName);
    }

    @NotNull
    @Override
    public ASTNode createLeafNode(CharSequence leafText) {
      return new SqlStringTokenElement(this, leafText);
    }
  }
}
