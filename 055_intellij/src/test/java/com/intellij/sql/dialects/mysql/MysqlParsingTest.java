/*
 * Exercises the registered MySQL definition in two ways. Whole scripts are parsed and their
 * top-level layout and tree details checked, covering DELIMITER sections, '#' and special
 * comments, backtick names and a stored procedure. The lexer is driven directly through the tokens
 * helper, which lists each non-whitespace token's type and text. This shows how DELIMITER,
 * versioned comments, MySQL's quoting and '--' are split into tokens.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.lexer.Lexer;
import com.intellij.psi.PsiErrorElement;
import com.intellij.sql.psi.SqlTokens;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static com.intellij.sql.dialects.sql92.Sql92ParsingTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** The registered MySQL parser definition: its lexer (DELIMITER, special comments, MySQL's quotes) and grammar. */
class MysqlParsingTest {
  /**
   * The procedure sits between DELIMITER $$ and DELIMITER ;, so its inner ';' characters do not
   * end the statement, and 'end$$' does.
   */
  static final String SCRIPT = "create table `emp` (id int not null auto_increment primary key, name varchar(20), key ix (name)) engine=InnoDB;\n" +
                               "insert into emp (id, name) values (1, \"x\") on duplicate key update name = values(name);\n" +
                               "select /*! STRAIGHT_JOIN */ count(*), @a := 1 from emp e where e.key > 0 limit 10;\n" +
                               "# a comment\n" +
                               "selec * from emp;\n" +
                               "DELIMITER $$\n" +
                               "create procedure p(in a int)\n" +
                               "begin\n" +
                               "  declare x int default 0;\n" +
                               "  select max(id) into x from emp;\n" +
                               "  lbl: loop\n" +
                               "    if x > a then leave lbl; else set x = x + 1; end if;\n" +
                               "  end loop lbl;\n" +
                               "end$$\n" +
                               "DELIMITER ;\n" +
                               "set @@session.sql_mode = 'ANSI';\n";

  @Test
  void scriptOfSeveralStatements() {
    ASTNode file = Main.parse(registered("MySQL"), SCRIPT);
    assertEquals("MYSQL_SQL_FILE", file.getElementType().toString());
    assertEquals(SCRIPT, file.getText());
    // The statement ends set by DELIMITER $$ appear under the type name "//" even though their
    // text is '$$'. The '#' comment stands at top level between two statements.
    assertEquals(List.of("SQL_CREATE_TABLE_STATEMENT", ";", "SQL_INSERT_STATEMENT", ";", "SQL_SELECT_STATEMENT", ";",
                         "# MYSQL_LINE_COMMENT", "SQL_STATEMENT", ";", "DELIMITER", "//", "SQL_CREATE_PROCEDURE_STATEMENT", "//",
                         "DELIMITER", ";", "SQL_SET_STATEMENT", ";"), topLevel(file));
    PsiErrorElement error = firstError(file);
    assertEquals("<statement> expected, got 'selec'", error.getErrorDescription());
    assertEquals("selec * from emp", ((ASTNode)error).getText());

    String tree = Main.print(file);
    assertTrue(tree.contains("SQL_DELIMITED_IDENTIFICATOR('`emp`')"), tree);
    assertTrue(has(tree, "SQL_SELECT_EXTRA_OPTION", "STRAIGHT_JOIN('STRAIGHT_JOIN')"), tree);
    assertTrue(tree.contains("MYSQL_SPECIAL_CLOSING_COMMENT('*/')"), tree);
    // COUNT(*) as its definition lays it out, a key word after a qualifier as a name
    assertTrue(has(tree, "COUNT('count')", "(('(')", "SQL_EXPRESSION_LIST", "*('*')"), tree);
    // 'key' is a keyword, but after 'e.' it must become an identifier, or the WHERE clause would
    // fail.
    assertTrue(has(tree, "SQL_IDENTIFICATOR('e')", ".('.')", "SQL_IDENTIFIER", "SQL_IDENTIFICATOR('key')"), tree);
    // In '@a := 1', the '@a' must be parsed as a variable reference, not a column.
    assertTrue(has(tree, "SQL_VARIABLE_REFERENCE", "SQL_IDENTIFIER", "SQL_IDENTIFICATOR('@a')"), tree);
    // the procedure's body: a block with a declaration and a labelled loop holding an IF
    String procedure = Main.print(statement(file, "SQL_CREATE_PROCEDURE_STATEMENT"));
    assertTrue(has(procedure, "SQL_PARAMETER_DEFINITION", "IN('in')"), procedure);
    // The LEAVE statement's label must be parsed as a back reference to the loop's 'lbl', on the
    // line right after LEAVE.
    assertTrue(procedure.matches("(?s).*SQL_BLOCK_STATEMENT.*SQL_DECLARE_STATEMENT.*SQL_LOOP_STATEMENT\n *SQL_LABEL_DEFINITION.*" +
                                 "SQL_IF_STATEMENT.*SQL_LEAVE_STATEMENT\n *LEAVE\\('leave'\\)\n.*SQL_LABEL_BACK_REFERENCE.*"), procedure);
    // INTO a local variable: a plain name where a variable is required
    assertTrue(has(procedure, "INTO('into')", "WHITE_SPACE(' ')", "SQL_VARIABLE_REFERENCE", "SQL_IDENTIFIER", "SQL_IDENTIFICATOR('x')"), procedure);
    // Checked on the procedure alone, since the file's first error is the misspelt 'selec'.
    assertNull(firstError(statement(file, "SQL_CREATE_PROCEDURE_STATEMENT")), procedure);
  }

  /** After a comma, a flush option ends the table list. */
  @Test
  void flushTablesThenAnOption() {
    // 'logs' follows a comma but is a flush option, so the result must be one flush statement with
    // no error, not a three-table list.
    ASTNode file = Main.parse(registered("MySQL"), "flush table t1, t2, logs;");
    assertEquals(List.of("SQL_FLUSH_STATEMENT", ";"), topLevel(file));
    assertNull(firstError(file), Main.print(file));
  }

  static List<String> tokens(String text) {
    // The lexer comes straight from the parser definition, built with a null argument, so no
    // parsing takes place.
    Lexer lexer = new MysqlParserDefinition().createLexer(null);
    lexer.start(text);
    List<String> result = new ArrayList<>();
    // The lexer is read until getTokenType returns null, which marks the end of the text.
    // Whitespace is left out by comparing against the SqlTokens constant, and each entry reads
    // "TYPE 'text'".
    for (; lexer.getTokenType() != null; lexer.advance()) {
      if (lexer.getTokenType() != SqlTokens.SQL_WHITE_SPACE) result.add(lexer.getTokenType() + " '" + lexer.getTokenText() + "'");
    }
    return result;
  }

  @Test
  void lexerReadsDelimitersCommentsAndQuotes() {
    // DELIMITER sets the text that ends statements until the next DELIMITER; inside a token it still ends one
    assertEquals(List.of("DELIMITER 'delimiter'", "// '//'", "SELECT 'select'", "SQL_INTEGER_TOKEN '1'", "// '//'",
                         "SELECT 'select'", "SQL_INTEGER_TOKEN '2'", "; ';'", "// '//'", "DELIMITER 'DELIMITER'", "; ';'", "SELECT 'select'", "; ';'"),
                 tokens("delimiter //\nselect 1//\nselect 2;//\nDELIMITER ;\nselect;"));
    // a DELIMITER that does not begin a statement sets none
    assertEquals(List.of("SELECT 'select'", "DELIMITER 'delimiter'", "FROM 'from'", "SQL_IDENTIFICATOR 't'"), tokens("select delimiter from t"));
    assertEquals(List.of("SQL_BLOCK_COMMENT '/*!40101'", "SET 'SET'", "SQL_IDENTIFICATOR 'x'", "= '='", "SQL_INTEGER_TOKEN '1'",
                         "MYSQL_SPECIAL_CLOSING_COMMENT '*/'", "SQL_BLOCK_COMMENT '/* plain */'"),
                 tokens("/*!40101 SET x=1 */ /* plain */"));
    // A backslash escapes a quote inside '...', double quotes make a string, a doubled backtick
    // stays inside the quoted name, '@@global' is one identifier, and '#' comments out the rest of
    // the line.
    assertEquals(List.of("SQL_STRING_TOKEN ''it\\'s''", "SQL_STRING_TOKEN '\"q\"'", "SQL_DELIMITED_IDENTIFICATOR '`a``b`'",
                         "SQL_IDENTIFICATOR '@@global'", ". '.'", "SQL_IDENTIFICATOR 'key'", "# MYSQL_LINE_COMMENT '# rest'"),
                 tokens("'it\\'s' \"q\" `a``b` @@global.key # rest"));
    // Without a following space, '--1' lexes as two minus signs and a 1; '-- c' with a space is a
    // line comment.
    assertEquals(List.of("- '-'", "- '-'", "SQL_INTEGER_TOKEN '1'", "SQL_LINE_COMMENT '-- c'"), tokens("--1 -- c"));
  }
}
