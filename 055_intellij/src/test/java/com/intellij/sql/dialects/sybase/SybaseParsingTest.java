/*
 * These tests run the parser definition registered for "Sybase" on a script read from a resource
 * file and on short statements. They check the batch blocks, the statements inside a block, the
 * error element, and Sybase-only syntax such as IDENTITY, XMLTEST, "!<" and "!>", bracketed names,
 * "@@" globals, FOR XML, UNSIGNED and the VARYING character types. dialectRules queries the
 * dialect object directly, and reserved, which the T-SQL test also calls, collects the names the
 * dialect resolves itself, along with their types.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.psi.impl.SqlTableTypeBase;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static com.intellij.sql.dialects.sql92.Sql92ParsingTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** The registered Sybase ASE parser definition turns a script of GO batches into its tree, a wrong statement into an error element. */
public class SybaseParsingTest {
  @Test
  void scriptOfBatches() throws IOException {
    // The path is relative to the working directory, so the test must run from the folder that
    // holds 055_intellij; a missing file makes readString throw an IOException and fail the test.
    String script = Files.readString(Path.of("055_intellij/src/test/resources/sybase.sql"));
    ASTNode file = Main.parse(registered("Sybase"), script);
    assertEquals("ASE_SQL_FILE", file.getElementType().toString());
    assertEquals(script, file.getText());
    assertEquals(List.of("SQL_STATEMENT_BLOCK", "SQL_STATEMENT_BLOCK", "SQL_STATEMENT_BLOCK", "ASE_BATCH_BLOCK"), topLevel(file));
    // getTreeNext walks every sibling, white space included, unlike topLevel; the reached block's
    // first child is the node whose statements are listed below.
    ASTNode second = file.getFirstChildNode().getTreeNext().getTreeNext().getFirstChildNode();
    assertEquals(List.of("SQL_DECLARE_STATEMENT", "SQL_SELECT_STATEMENT", "SQL_IF_STATEMENT", "SQL_SELECT_STATEMENT"), topLevel(second));
    PsiErrorElement error = firstError(file);
    assertEquals("from emp", ((ASTNode)error).getText());
    assertEquals("SQL_STATEMENT", ((ASTNode)error).getTreeParent().getElementType().toString());

    String tree = Main.print(file);
    // an IDENTITY column, XMLTEST and the T-SQL comparisons, names in brackets and global variables
    assertTrue(has(tree, ")(')')", "WHITE_SPACE(' ')", "IDENTITY('identity')"), tree);
    assertTrue(has(tree, "SQL_IDENTIFICATOR('doc')", "WHITE_SPACE(' ')", "XMLTEST('xmltest')"), tree);
    assertTrue(has(tree, "!<('!<')") && has(tree, "!>('!>')"), tree);
    assertTrue(has(tree, "SQL_DELIMITED_IDENTIFICATOR('[name]')"), tree);
    assertTrue(has(tree, "SQL_VARIABLE_REFERENCE", "SQL_IDENTIFICATOR('@@rowcount')"), tree);
    // COUNT's argument "*" is expected inside an expression list, not as a bare token after "(".
    assertTrue(has(tree, "COUNT('count')", "(('(')", "SQL_EXPRESSION_LIST", "*('*')"), tree);
  }

  /** FOR XML ends a select: neither the BROWSE nor the updatability clause takes its FOR. */
  @Test
  void selectForXml() {
    ASTNode file = Main.parse(registered("Sybase"), "select id from emp for xml");
    assertNull(firstError(file), Main.print(file));
    assertTrue(has(Main.print(file), "SQL_FOR_XML_CLAUSE", "FOR('for')"), Main.print(file));
  }

  /** UNSIGNED takes BIGINT, INT or SMALLINT after it. */
  @Test
  void unsignedIntegerTypes() {
    // Only the absence of an error covers "unsigned bigint"; the tree checks look for the int and
    // smallint forms.
    ASTNode file = Main.parse(registered("Sybase"), "create table t (a unsigned int, b unsigned smallint, c unsigned bigint)");
    String tree = Main.print(file);
    assertNull(firstError(file), tree);
    assertTrue(has(tree, "SQL_TYPE_ELEMENT", "UNSIGNED('unsigned')", "WHITE_SPACE(' ')", "INT('int')"), tree);
    assertTrue(has(tree, "SQL_TYPE_ELEMENT", "UNSIGNED('unsigned')", "WHITE_SPACE(' ')", "SMALLINT('smallint')"), tree);
  }

  /** CHAR, CHARACTER, NCHAR and the NATIONAL forms each take VARYING, and stay valid without it. */
  @Test
  void varyingCharacterTypes() {
    // Each type is parsed in a table of its own, so an error can be traced to one form.
    for (String type : List.of("char varying(10)", "nchar varying(10)", "character varying(10)", "national char varying(10)",
                               "national character varying(10)", "national char(10)", "national character(10)", "char(10)",
                               "nchar(10)", "character(10)")) {
      ASTNode file = Main.parse(registered("Sybase"), "create table t (a " + type + ")");
      String tree = Main.print(file);
      assertNull(firstError(file), type + "\n" + tree);
      // The "10" must be followed by two ")" lines, the type's and then the column list's, so the
      // length belongs to the type.
      assertTrue(has(tree, "SQL_TYPE_ELEMENT") && has(tree, "SQL_INTEGER_TOKEN('10')", ")(')')", ")(')')"), type + "\n" + tree);
    }
  }

  /** The Sybase dialect's rule set: keywords, reserved words, operators, functions, globals and pseudo-tables. */
  @Test
  void dialectRules() {
    SybaseDialect dialect = SybaseDialect.INSTANCE;
    assertEquals("Sybase", dialect.getID());
    assertTrue(dialect.getKeywords().containsAll(List.of("GO", "XMLTEST", "HOLDLOCK")));
    assertTrue(dialect.isReservedKeyword(SybaseTokens.ASE_XMLTEST));
    assertFalse(dialect.isReservedKeyword(SybaseOptionalKeywords.ASE_GO));
    assertTrue(dialect.isOperatorSupported(SybaseTokens.ASE_XMLTEST) && dialect.isOperatorSupported(SqlTokens.SQL_OP_NOT_GT));
    assertFalse(dialect.isOperatorSupported(SqlTokens.SQL_OP_NULLSAFE_EQ));
    // The order matters here: ";" comes first, then GO.
    assertArrayEquals(new Object[] {SqlTokens.SQL_SEMICOLON, SybaseOptionalKeywords.ASE_GO}, dialect.getStatementClosingTokens());
    assertTrue(dialect.getSupportedFunctions().containsKey("count"));
    assertTrue(dialect.getSystemVariables().contains("@@rowcount"));
    // Three names give two entries, so "$Action" yields nothing while "$action" does. The expected
    // strings rely on each element printing as its name.
    assertEquals(List.of("inserted: " + SqlTableTypeBase.EMPTY_TABLE, "$action: " + SqlType.STRING), reserved(dialect, "inserted", "$action", "$Action"));
  }

  /** The names the dialect resolves by itself, with their types. */
  public static List<String> reserved(SqlLanguageDialectEx dialect, String... names) {
    List<String> result = new ArrayList<>();
    // A parsed "select 1" file from the dialect's own registered definition serves as the place
    // the names are looked up from.
    PsiElement place = Main.parse(registered(dialect.getID()), "select 1").getPsi();
    for (String name : names) {
      dialect.processReservedEntitiesWithType(name, place, true, new SqlScopeProcessor(dialect) {
        @Override
        public boolean executeTarget(@NotNull Object element, @NotNull PsiElement scope, @Nullable SqlType type, Boolean assign) {
          // ArrayList.add always returns true, so the callback answers true for every element it
          // receives.
          return result.add(element + ": " + type);
        }
      });
    }
    // Entries follow the argument order, and within one name the order in which the dialect
    // reports its elements.
    return result;
  }
}
