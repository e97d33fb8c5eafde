package com.intellij.sql.dialects.tsql;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiErrorElement;
import com.intellij.sql.dialects.sybase.SybaseParsingTest;
import com.intellij.sql.dialects.sybase.SybaseTokens;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlTableTypeBase;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static com.intellij.sql.dialects.sql92.Sql92ParsingTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** The registered T-SQL parser definition: its lexer (variables, names in brackets, "!>", nested comments) and grammar. */
class TsqlParsingTest {
  @Test
  void scriptOfBatches() throws IOException {
    String script = Files.readString(Path.of("055_intellij/src/test/resources/tsql.sql"));
    ASTNode file = Main.parse(registered("TSQL"), script);
    assertEquals("TSQL_SQL_FILE", file.getElementType().toString());
    assertEquals(script, file.getText());
    // each batch up to GO (and its count) is a block of its own; the last one has no GO
    assertEquals(List.of("SQL_STATEMENT_BLOCK", "SQL_STATEMENT_BLOCK", "TSQL_BATCH_BLOCK"), topLevel(file));
    assertEquals(List.of("SQL_CREATE_TABLE_STATEMENT", ";", "SQL_DECLARE_STATEMENT", "SQL_SELECT_STATEMENT", "SQL_SELECT_STATEMENT",
                         "SQL_BLOCK_COMMENT", "SQL_IF_STATEMENT"), topLevel(file.getFirstChildNode().getFirstChildNode()));
    // a bare name is a procedure call: the misspelt SELECT is one, its rest an error element
    PsiErrorElement error = firstError(file);
    assertEquals("from emp", ((ASTNode)error).getText());
    assertEquals("SQL_STATEMENT", ((ASTNode)error).getTreeParent().getElementType().toString());

    String tree = Main.print(file);
    assertTrue(has(tree, "SQL_IDENTIFIER", "SQL_DELIMITED_IDENTIFICATOR('[full name]')"), tree);
    assertTrue(has(tree, "SQL_VARIABLE_DEFINITION", "SQL_IDENTIFIER", "SQL_IDENTIFICATOR('@x')"), tree);
    assertTrue(has(tree, "SQL_VARIABLE_REFERENCE", "SQL_IDENTIFICATOR('@x')", "WHITE_SPACE(' ')", "+=('+=')"), tree);
    assertTrue(has(tree, "SQL_VARIABLE_REFERENCE", "SQL_IDENTIFICATOR('@@rowcount')"), tree);
    assertTrue(has(tree, "SQL_TYPE_CAST_EXPRESSION", "CAST('cast')"), tree);
    assertTrue(has(tree, "!>('!>')") && has(tree, "!<('!<')"), tree);
    assertTrue(tree.contains("SQL_BLOCK_COMMENT('/* a /* nested */ comment */')"), tree);
    assertTrue(has(tree, "SQL_STRING_TOKEN('N'big'')"), tree);
    // an OVER clause after a ranking function, COUNT(*) as its definition lays it out
    assertTrue(has(tree, ")(')')", "WHITE_SPACE(' ')", "SQL_OVER_CLAUSE", "OVER('over')"), tree);
    assertTrue(has(tree, "COUNT('count')", "(('(')", "SQL_EXPRESSION_LIST", "*('*')"), tree);
    assertTrue(has(tree, "GO('go')", "WHITE_SPACE(' ')", "SQL_INTEGER_TOKEN('2')"), tree);
  }

  /** The SQL Server dialect has the same rule set, without Sybase's XMLTEST but with the compound assignments. */
  @Test
  void dialectRules() {
    TsqlDialect dialect = TsqlDialect.INSTANCE;
    assertEquals("TSQL", dialect.getID());
    assertEquals("SQL Server", dialect.getDisplayName());
    assertTrue(dialect.getKeywords().containsAll(List.of("GO", "NOLOCK", "MERGE")));
    assertTrue(dialect.isReservedKeyword(TsqlReservedKeywords.TSQL_MERGE));
    assertFalse(dialect.isReservedKeyword(TsqlOptionalKeywords.TSQL_GO));
    assertTrue(dialect.isOperatorSupported(SqlTokens.SQL_OP_PLUS_EQ) && dialect.isOperatorSupported(SqlTokens.SQL_OP_NOT_LT));
    assertFalse(dialect.isOperatorSupported(SybaseTokens.ASE_XMLTEST));
    assertTrue(dialect.getSupportedFunctions().get("ROW_NUMBER").getDialectAttribute("rank").equals("true"));
    assertTrue(dialect.getSystemVariables().contains("@@TRANCOUNT"));
    assertEquals(List.of("DELETED: " + SqlTableTypeBase.EMPTY_TABLE, "$IDENTITY: " + SqlType.STRING, "$ROWGUID: " + SqlType.STRING),
                 SybaseParsingTest.reserved(dialect, "DELETED", "$IDENTITY", "$ROWGUID", "inserted2"));
  }
}
