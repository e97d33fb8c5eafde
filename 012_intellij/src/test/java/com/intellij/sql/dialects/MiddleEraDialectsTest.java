/*
 * Checks that the MySQL, Sybase and DB2 dialect singletons are the ones SqlDialects hands out,
 * that each keeps its own function and system-variable tables, and that each recognizes an
 * auto-increment column written in its server's syntax. The second test parses a DB2 script, runs
 * basic completion at the end of the text, and reads the SQL type of each function call. Both
 * tests build their PSI files through the PsiFileFactory of HostProject.getDefault().
 */
package com.intellij.sql.dialects;

import com.intellij.codeInsight.completion.CodeCompletionHandlerBase;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.idea.HostProject;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.db2.Db2Dialect;
import com.intellij.sql.dialects.mysql.MysqlDialect;
import com.intellij.sql.dialects.sybase.SybaseDialect;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The built dialect copies (055's, which 012's twins in 012_intellij/src/middle/java match): the DB2,
 * MySQL and Sybase languages with their functions.xml and systemVars.txt, and auto-increment columns by each server's
 * own syntax.
 */
class MiddleEraDialectsTest {
  /**
   * Parses the statement in the given dialect and returns the names of the column definitions that
   * the dialect itself judges auto-increment, in the order PsiTreeUtil finds them. A table with no
   * such column gives an empty list.
   */
  private static List<String> autoIncrement(SqlLanguageDialectEx dialect, String createTable) {
    SqlFile file = (SqlFile)PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(dialect, createTable);
    List<String> result = new ArrayList<>();
    for (SqlColumnDefinition column : PsiTreeUtil.findChildrenOfType(file, SqlColumnDefinition.class)) {
      if (dialect.isAutoIncrementColumn(column)) result.add(column.getName());
    }
    return result;
  }

  @Test
  void dialectsKnowTheirServers() {
    assertSame(MysqlDialect.INSTANCE, SqlDialects.MYSQL);
    assertSame(SybaseDialect.INSTANCE, SqlDialects.SYBASE);
    assertSame(Db2Dialect.INSTANCE, SqlDialects.DB2);
    // Functions are looked up by key in a map and system variables in a collection, each spelled
    // as the server spells it: lower-case "autocommit" for MySQL, and the @@ prefix for Sybase.
    assertTrue(MysqlDialect.INSTANCE.getSupportedFunctions().containsKey("COUNT"));
    assertTrue(MysqlDialect.INSTANCE.getSystemVariables().contains("autocommit"));
    assertTrue(SybaseDialect.INSTANCE.getSystemVariables().contains("@@BOOTTIME"));
    assertTrue(SybaseDialect.INSTANCE.getSupportedFunctions().containsKey("COUNT_BIG"));
    // COUNT_BIG is present for Sybase but absent for MySQL, so the two dialects cannot share one
    // function table.
    assertFalse(MysqlDialect.INSTANCE.getSupportedFunctions().containsKey("COUNT_BIG"));

    // Each table also has a plain column n, so a dialect that flagged every column would yield
    // [id, n] and fail.
    assertEquals(List.of("id"), autoIncrement(MysqlDialect.INSTANCE, "create table t (id int auto_increment primary key, n int);"));
    assertEquals(List.of("id"), autoIncrement(SybaseDialect.INSTANCE, "create table t (id numeric(10) identity, n int)"));
    assertEquals(List.of("id"), autoIncrement(Db2Dialect.INSTANCE,
                                              "create table t (id int not null generated always as identity, n int)"));
  }

  /** DB2's functions.xml: completion offers its functions, and a call is typed by its prototype. */
  @Test
  void db2FunctionsAreOfferedAndTyped() {
    // The last line stops mid-word at "coa", which gives completion a prefix to match at the end
    // of the text. The two coalesce calls take an int column and a varchar column.
    String text = "create table t (n int, s varchar(10));\nselect coalesce(n, 0), coalesce(s, 'x') from t;\nselect coa";
    SqlFile file = (SqlFile)PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(Db2Dialect.INSTANCE, text);
    List<String> offered = new ArrayList<>();
    for (LookupElement item : new CodeCompletionHandlerBase(CompletionType.BASIC).complete(file, text.length(), 2)) offered.add(item.getLookupString());
    assertTrue(offered.contains("COALESCE"), offered.toString());
    List<String> types = new ArrayList<>();
    for (SqlFunctionCallExpression call : PsiTreeUtil.findChildrenOfType(file, SqlFunctionCallExpression.class)) types.add(call.getSqlType().toString());
    // Each call takes the type of its first argument: coalesce(n, 0) over int is integer, and
    // coalesce(s, 'x') over varchar is string. The unfinished "coa" has no parentheses, so it is
    // not a call and only two types appear.
    assertEquals(List.of("integer", "string"), types);
  }
}
