/*
 * Parses SQL scripts into typed PSI trees through the dialect's file factory and checks what the
 * tree derives from their DDL: the definition each reference resolves to, the columns keys name,
 * and the SQL types a query's columns get. The file helper builds the tree and resolved walks
 * every reference in the order the tree search yields them, so the expected lists follow the
 * script left to right. In those lists a qualified name comes before its qualifier, as with "x.a"
 * then "x".
 */
package com.intellij.sql.psi.impl;

import com.intellij.idea.HostProject;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlForeignKeyDefinition;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeCastExpression;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The dialects' element factories make the typed tree, whose names resolve to what the script's DDL declares. */
public class SqlResolveTest {
  /**
   * The cast to SqlFile throws ClassCastException if the factory returns some other kind of file
   * for the dialect.
   */
  static SqlFile file(SqlLanguageDialect dialect, String text) {
    return (SqlFile)PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(dialect, text);
  }

  /** Each reference of the file as "text -> the target's kind:name" ("-> null" when it resolves to nothing). */
  static List<String> resolved(PsiFile file) {
    List<String> result = new ArrayList<>();
    // Qualified names give two entries, the whole "x.a" first and then its qualifier "x", because
    // both are reference expressions.
    for (SqlReferenceExpression ref : PsiTreeUtil.findChildrenOfType(file, SqlReferenceExpression.class)) {
      PsiElement target = ref.resolve();
      // The kind is the target's simple class name with a leading "Sql" and a trailing "Impl" cut
      // off; SqlColumnDefinitionImpl, for example, becomes ColumnDefinition.
      String kind = target == null ? null : target.getClass().getSimpleName().replaceAll("^Sql|Impl$", "");
      // A resolved target is cast to SqlDefinition to read its name, so a target of any other type
      // would throw here instead of printing.
      result.add(ref.getText() + " -> " + (target == null ? null : kind + ":" + ((SqlDefinition)target).getName()));
    }
    return result;
  }

  @Test
  void namesResolveToTheScriptsDefinitions() {
    // One statement per line: a table with a primary key, a view with a column list, a select
    // using aliases and a derived table, an ALTER that adds a column, an insert of that column,
    // and an unknown column.
    SqlFile file = file(SqlDialects.GENERIC, "create table t (a int, b varchar(10) not null, primary key (a));\n" +
                                             "create view v (p) as select a from t;\n" +
                                             "select x.a, B, p, s.c from t x, v, (select b from t) s (c) where x.a = 1;\n" +
                                             "alter table t add column d int;\n" +
                                             "insert into t (d) values (1);\n" +
                                             "select missing from t;\n");
    // "B" resolves to column b, so column lookup ignores case. p lands on the view's alias and s.c
    // on the derived table's alias, not on the columns behind them. d, added by the ALTER,
    // resolves in the later insert. "missing" gives null while its table t still resolves.
    assertEquals(List.of("t -> CreateTableStatement:t", "a -> ColumnDefinition:a",
                         "v -> CreateViewStatement:v", "a -> ColumnDefinition:a", "t -> CreateTableStatement:t",
                         "x.a -> ColumnDefinition:a", "x -> AsExpression:x", "B -> ColumnDefinition:b", "p -> ColumnAliasDefinition:p",
                         "s.c -> ColumnAliasDefinition:c", "s -> AsExpression:s", "t -> CreateTableStatement:t", "v -> CreateViewStatement:v",
                         "b -> ColumnDefinition:b", "t -> CreateTableStatement:t", "x.a -> ColumnDefinition:a", "x -> AsExpression:x",
                         "t -> CreateTableStatement:t",
                         "t -> CreateTableStatement:t", "d -> ColumnDefinition:d",
                         "missing -> null", "t -> CreateTableStatement:t"), resolved(file));
  }

  /** Keys name their columns (an inline key its column, a reference without columns the referenced table's primary key); a query's columns are typed. */
  @Test
  void keysAndTypes() {
    // dept has an inline primary key; emp has an inline reference that names no column and a
    // table-level foreign key back to emp itself.
    SqlFile file = file(SqlDialects.GENERIC, "create table dept (id int primary key, name varchar(20));\n" +
                                             "create table emp (id int, dept int references dept, boss int, foreign key (boss) references emp (id));\n" +
                                             "select count(*), max(id), name || 'x', id + 1.5, id > 1 from dept;\n");
    // Only direct children of the file are taken, so the list holds dept then emp in script order.
    List<SqlCreateTableStatement> tables = PsiTreeUtil.getChildrenOfTypeAsList(file, SqlCreateTableStatement.class);
    assertTrue(((SqlColumnDefinitionImpl)tables.get(0).getColumns().get(0)).isPrimary());
    // Index 1 is emp's second column, dept, which is declared "references dept".
    SqlColumnDefinitionImpl empDept = (SqlColumnDefinitionImpl)tables.get(1).getColumns().get(1);
    assertFalse(empDept.isPrimary());
    assertTrue(empDept.isForeign());
    List<String> keys = new ArrayList<>();
    // The inline reference and the table-level key both appear as SqlForeignKeyDefinition. The
    // inline one has no referenced column written, so its [id] comes from dept's primary key.
    for (SqlForeignKeyDefinition fk : PsiTreeUtil.findChildrenOfType(file, SqlForeignKeyDefinition.class)) {
      keys.add(Arrays.toString(fk.getColumnNames()) + " -> " + fk.getRefTableName() + Arrays.toString(fk.getRefColumnNames()));
    }
    assertEquals(List.of("[dept] -> dept[id]", "[boss] -> emp[id]"), keys);
    // The first query in tree order is the third statement's select, since the two CREATE TABLE
    // statements contain none.
    SqlTableType type = (SqlTableType)PsiTreeUtil.findChildOfType(file, SqlQueryExpression.class).getSqlType();
    List<String> columns = new ArrayList<>();
    for (int i = 0; i < type.getColumnCount(); i++) columns.add(type.getColumnName(i) + ":" + type.getColumnType(i));
    // Each column is named by its expression's text. Count and max over an int give integer,
    // concatenation gives string, int plus 1.5 gives real, and a comparison gives boolean.
    assertEquals(List.of("count(*):integer", "max(id):integer", "name || 'x':string", "id + 1.5:real", "id > 1:boolean"), columns);
  }

  /** Type names get their types: the standard ones as JDBC names them (a precision aside) and those dialects write (text, int). */
  @Test
  void typesByName() {
    SqlFile file = file(SqlDialects.POSTGRES, "create table p (a numeric(8, 3), b decimal, c text, d int);\nselect * from p;\nselect a, c from p;\nselect cast(1 as decimal);\n");
    List<String> columns = new ArrayList<>();
    for (SqlQueryExpression query : PsiTreeUtil.findChildrenOfType(file, SqlQueryExpression.class)) {
      SqlTableType type = (SqlTableType)query.getSqlType();
      for (int i = 0; i < type.getColumnCount(); i++) columns.add(type.getColumnName(i) + ":" + type.getColumnType(i));
    }
    // The six entries are the four columns of "select * from p" and the two of "select a, c from
    // p". numeric(8, 3) and decimal both map to real, so the precision is ignored.
    assertEquals(List.of("a:real", "b:real", "c:string", "d:integer", "a:real", "c:string"), columns.subList(0, 6));
    // The cast's type is a table type of one column, read at index 0.
    assertEquals(SqlType.REAL, ((SqlTableType)PsiTreeUtil.findChildOfType(file, SqlTypeCastExpression.class).getSqlType()).getColumnType(0));
  }

  /** T-SQL: the tables a batch creates are seen by the batches after it, the file's DECLAREs' variables everywhere. */
  @Test
  void batchesAndVariables() {
    // "go" ends a T-SQL batch. emp, created in the first batch, resolves in the second, and @x,
    // declared in the second, resolves in the third as well.
    SqlFile file = file(SqlDialects.TSQL, "create table emp (id int)\ngo\ndeclare @x int\nselect id from emp where id = @x\ngo\nselect @x\n");
    assertEquals(List.of("emp -> CreateTableStatement:emp", "id -> ColumnDefinition:id", "emp -> CreateTableStatement:emp",
                         "id -> ColumnDefinition:id", "@x -> VariableDefinition:@x", "@x -> VariableDefinition:@x"), resolved(file));
  }
}
