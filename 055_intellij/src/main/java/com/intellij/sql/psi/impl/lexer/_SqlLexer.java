package com.intellij.sql.psi.impl.lexer;

/**
 * The scanner of generic SQL text: the SQL-92 scanner's rules.
 */
public class _SqlLexer extends _Sql92Lexer {
}
