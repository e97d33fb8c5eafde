package com.intellij.sql.dialects.sybase;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiErrorElement;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static com.intellij.sql.dialects.sql92.Sql92ParsingTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** J5: the registered Sybase ASE parser definition turns a script of GO batches into its tree, a wrong statement into an error element. */
class SybaseParsingTest {
  @Test
  void scriptOfBatches() throws IOException {
    String script = Files.readString(Path.of("055_intellij/src/test/resources/sybase.sql"));
    ASTNode file = Main.parse(registered("Sybase"), script);
    assertEquals("ASE_SQL_FILE", file.getElementType().toString());
    assertEquals(script, file.getText());
    assertEquals(List.of("SQL_STATEMENT_BLOCK", "SQL_STATEMENT_BLOCK", "SQL_STATEMENT_BLOCK", "ASE_BATCH_BLOCK"), topLevel(file));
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
    assertTrue(has(tree, "COUNT('count')", "(('(')", "SQL_EXPRESSION_LIST", "*('*')"), tree);
  }
}
