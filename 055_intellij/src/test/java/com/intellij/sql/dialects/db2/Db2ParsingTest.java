package com.intellij.sql.dialects.db2;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiErrorElement;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.intellij.sql.dialects.sql92.Sql92ParsingTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** The registered DB2 parser definition turns a script of DB2 statements into its tree, a wrong one into an error element. */
class Db2ParsingTest {
  static final String SCRIPT = "create table emp (id int not null generated always as identity (start with 1), name varchar(20) with default 'x', " +
                               "dept char(3), primary key (id), foreign key (dept) references dept (no) on delete cascade) in ts1;\n" +
                               "select current date, value(e.name, '-'), next value for s from emp e where e.id in (select id from boss) fetch first 5 rows only;\n" +
                               "selec * from emp;\n" +
                               "create procedure p (in a int) language sql p1: begin declare x int default 0; set x = a + 1; end p1;\n" +
                               "create trigger t after insert on emp referencing new as n for each row mode db2sql " +
                               "begin atomic update dept set cnt = cnt + 1 where no = n.dept; end;\n" +
                               "create server srv type db2/udb version 9.7.2 wrapper drda;\n" +
                               "alter table emp add column bonus decimal(9, 2);\n" +
                               "grant select on table emp to user bob;\n";

  @Test
  void scriptOfSeveralStatements() {
    ASTNode file = Main.parse(registered("DB2"), SCRIPT);
    assertEquals("DB2_SQL_FILE", file.getElementType().toString());
    assertEquals(SCRIPT, file.getText());
    assertEquals(List.of("SQL_CREATE_TABLE_STATEMENT", ";", "SQL_SELECT_STATEMENT", ";", "SQL_STATEMENT", ";",
                         "SQL_CREATE_PROCEDURE_STATEMENT", ";", "SQL_CREATE_TRIGGER_STATEMENT", ";", "SQL_CREATE_SERVER_STATEMENT", ";",
                         "SQL_ALTER_TABLE_STATEMENT", ";", "SQL_GRANT_STATEMENT", ";"), topLevel(file));
    PsiErrorElement error = firstError(file);
    assertEquals("<statement> expected, got 'selec'", error.getErrorDescription());
    assertEquals("selec * from emp", ((ASTNode)error).getText());
    assertEquals(1, Main.print(file).split("PsiErrorElement", -1).length - 1, Main.print(file));

    String tree = Main.print(file);
    // the DDL rules written for the pieces: column options, table constraints, the tablespace
    assertTrue(has(tree, "SQL_COLUMN_GENERATED_CLAUSE", "GENERATED('generated')", "WHITE_SPACE(' ')", "ALWAYS('always')"), tree);
    assertTrue(has(tree, "SQL_DEFAULT_CONSTRAINT_DEFINITION", "WITH('with')"), tree);
    assertTrue(has(tree, "SQL_FOREIGN_KEY_DEFINITION", "FOREIGN('foreign')"), tree);
    assertTrue(has(tree, "IN('in')", "WHITE_SPACE(' ')", "SQL_TABLESPACE_REFERENCE"), tree);
    // a special register and NEXT VALUE FOR: the parser's DB2 forms
    assertTrue(has(tree, "SQL_SPECIAL_LITERAL", "CURRENT('current')", "WHITE_SPACE(' ')", "DATE('date')"), tree);
    assertTrue(has(tree, "SQL_SEQUENCE_VALUE_EXPRESSION", "NEXT('next')"), tree);
    // VALUE before "(" is DB2's function, not the VALUE literal
    assertTrue(has(tree, "SQL_FUNCTION_CALL", "SQL_ANY_CALLABLE_REFERENCE", "SQL_IDENTIFIER", "VALUE('value')"), tree);
    // a routine and a trigger take a (labelled) block as their body; a version of three parts is one token
    assertTrue(has(tree, "SQL_LABEL_DEFINITION", "SQL_IDENTIFIER", "SQL_IDENTIFICATOR('p1')", ":(':')", "WHITE_SPACE(' ')", "SQL_BLOCK_STATEMENT"), tree);
    assertTrue(has(tree, "DB2SQL('db2sql')", "WHITE_SPACE(' ')", "SQL_BLOCK_STATEMENT", "BEGIN('begin')"), tree);
    assertTrue(tree.contains("int.int(.int)*('9.7.2')"), tree);
  }

  @Test
  void dropStatementsSharingLeadingKeywords() {
    // each longer form gets its own statement, and the shorter form beside it still parses
    String script = "drop index extension ext1 restrict;\n" +
                    "drop index ix1;\n" +
                    "drop type mapping tm1;\n" +
                    "drop type t1 restrict;\n" +
                    "drop work class set wcs1;\n" +
                    "drop work action set was1;\n";
    ASTNode file = Main.parse(registered("DB2"), script);
    assertEquals(List.of("SQL_DROP_INDEX_EXTENSION_STATEMENT", ";", "SQL_DROP_INDEX_STATEMENT", ";",
                         "SQL_DROP_TYPE_MAPPING_STATEMENT", ";", "SQL_DROP_TYPE_STATEMENT", ";",
                         "SQL_DROP_WORK_CLASS_SET_STATEMENT", ";", "SQL_DROP_WORK_ACTION_SET_STATEMENT", ";"), topLevel(file), Main.print(file));
    assertNull(firstError(file), Main.print(file));
  }
}
