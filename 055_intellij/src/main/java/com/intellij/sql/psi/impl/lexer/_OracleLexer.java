package com.intellij.sql.psi.impl.lexer;

/**
 * The scanner of Oracle text: the SQL-92 scanner's rules; OracleLexer joins the tokens only Oracle has ("=>", "**",
 * "(+)", names with '$' and '#', q'[...]' strings) from its tokens.
 */
public class _OracleLexer extends _Sql92Lexer {
}
