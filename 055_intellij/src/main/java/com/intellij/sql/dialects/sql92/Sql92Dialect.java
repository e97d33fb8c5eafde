/*
 * Tells the shared SQL support what SQL-92 allows: the reserved keyword tokens, the accepted
 * operator tokens, the function definitions, the system variables and the keyword list. It also
 * names the generic database dialect as the one that stands for it. The sets and maps sit in the
 * LazyData holder, so they are built the first time a lookup method reads them, not when the
 * dialect is created. Both loaders are given INSTANCE, which is already assigned by then, because
 * the holder is touched only from instance methods.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * The SQL-92 dialect: the standard's reserved words, operators and functions (functions.xml beside it).
 */
public class Sql92Dialect extends SqlLanguageDialectEx {
  public static final Sql92Dialect INSTANCE = new Sql92Dialect();

  private static class LazyData {
    /**
     * Split on single spaces into one array entry per word; reservedTokens turns each entry into a
     * token type in the same order.
     */
    private static final String[] RESERVED_WORDS = (
      "ABSOLUTE ACTION ADD ALL ALLOCATE ALTER AND ANY ARE AS ASC ASSERTION AT AUTHORIZATION AVG BEGIN BETWEEN BIT " +
      "BIT_LENGTH BOTH BY CASCADE CASCADED CASE CAST CATALOG CHAR CHARACTER CHAR_LENGTH CHARACTER_LENGTH CHECK CLOSE " +
      "COALESCE COLLATE COLLATION COLUMN COMMIT CONNECT CONNECTION CONSTRAINT CONSTRAINTS CONTINUE CONVERT CORRESPONDING " +
      "COUNT CREATE CROSS CURRENT CURRENT_DATE CURRENT_TIME CURRENT_TIMESTAMP CURRENT_USER CURSOR DATE DAY DEALLOCATE DEC " +
      "DECIMAL DECLARE DEFAULT DEFERRABLE DEFERRED DELETE DESC DESCRIBE DESCRIPTOR DIAGNOSTICS DISCONNECT DISTINCT DOMAIN " +
      "DOUBLE DROP ELSE END ESCAPE EXCEPT EXCEPTION EXEC EXECUTE EXISTS EXTERNAL EXTRACT FALSE FETCH FIRST FLOAT FOR " +
      "FOREIGN FOUND FROM FULL GET GLOBAL GO GOTO GRANT GROUP HAVING HOUR IDENTITY IMMEDIATE IN INDICATOR INITIALLY INNER " +
      "INPUT INSENSITIVE INSERT INT INTEGER INTERSECT INTERVAL INTO IS ISOLATION JOIN KEY LANGUAGE LAST LEADING LEFT LEVEL " +
      "LIKE LOCAL LOWER MATCH MAX MIN MINUTE MODULE MONTH NAMES NATIONAL NATURAL NCHAR NEXT NO NOT NULL NULLIF NUMERIC " +
      "OCTET_LENGTH OF ON ONLY OPEN OPTION OR ORDER OUTER OUTPUT OVERLAPS PAD PARTIAL POSITION PRECISION PREPARE PRESERVE " +
      "PRIMARY PRIOR PRIVILEGES PROCEDURE PUBLIC READ REAL REFERENCES RELATIVE RESTRICT REVOKE RIGHT ROLLBACK ROWS SCHEMA " +
      "SCROLL SECOND SECTION SELECT SESSION SESSION_USER SET SIZE SMALLINT SOME SPACE SQL SQLCODE SQLERROR SQLSTATE " +
      "SUBSTRING SUM SYSTEM_USER TABLE TEMPORARY THEN TIME TIMESTAMP TIMEZONE_HOUR TIMEZONE_MINUTE TO TRAILING TRANSACTION " +
      "TRANSLATE TRANSLATION TRIM TRUE UNION UNIQUE UNKNOWN UPDATE UPPER USAGE USER USING VALUE VALUES VARCHAR VARYING " +
      "VIEW WHEN WHENEVER WHERE WITH WORK WRITE YEAR ZONE").split(" ");
    /**
     * Must stay below RESERVED_WORDS, because static fields initialize in textual order. If this
     * came first, reservedTokens would read a null array and fail on its length, and the holder
     * class would not initialize.
     */
    private static final TokenSet ourReservedTokens = reservedTokens();
    /**
     * isOperatorSupported answers false for any token outside this list. The word operators AND,
     * OR, NOT, IS, LIKE, IN and COLLATE are listed beside the symbols.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(
      SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV, SqlTokens.SQL_OP_CONCAT,
      SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_NEQ, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GT, SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_GE,
      SqlTokens.SQL_AND, SqlTokens.SQL_OR, SqlTokens.SQL_NOT, SqlTokens.SQL_IS, SqlTokens.SQL_LIKE, SqlTokens.SQL_IN,
      SqlTokens.SQL_COLLATE);
    /**
     * Wrapped unmodifiable because getSystemVariables hands out this one shared set, so a caller's
     * add or remove throws UnsupportedOperationException. The function map below is wrapped for
     * the same reason.
     */
    private static final Set<String> ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtil.loadSystemVars(INSTANCE));
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap =
      Collections.unmodifiableMap(SqlFunctionsUtil.loadFunctionDefinition(INSTANCE));

    private static TokenSet reservedTokens() {
      IElementType[] types = new IElementType[RESERVED_WORDS.length];
      // Looks up each word's token type by its text, so isReservedKeyword compares token types
      // rather than strings.
      for (int i = 0; i < types.length; i++) types[i] = SqlTokenRegistry.getType(RESERVED_WORDS[i]);
      return TokenSet.create(types);
    }
  }

  public Sql92Dialect() {
    super("SQL92");
  }

  @Override
  public String getDisplayName() {
    return "SQL-92";
  }

  @NotNull
  @Override
  public DatabaseDialect getDatabaseDialect() {
    // the database model knows no SQL-92 database: its generic dialect stands for it
    return GenericDialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    return LazyData.ourReservedTokens.contains(tokenType);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    // Read from the registry's Sql92Types entries, not from RESERVED_WORDS, so this list and
    // isReservedKeyword draw on separate sources.
    return SqlTokenRegistry.getTokens(Sql92Types.class);
  }

  @NotNull
  @Override
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }
}
