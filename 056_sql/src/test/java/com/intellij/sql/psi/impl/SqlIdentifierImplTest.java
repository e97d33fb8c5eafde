package com.intellij.sql.psi.impl;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlIdentifier;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static com.intellij.sql.dialects.sql92.Sql92ParsingTest.registered;
import static org.junit.jupiter.api.Assertions.*;

/** The names of a parsed tree are SqlIdentifierImpl elements: their name without quotes, and its range. */
class SqlIdentifierImplTest {
  @Test
  void namesWithoutQuotes() {
    PsiElement file = Main.parse(registered("TSQL"), "create table [my t] (id int, \"a \"\"b\"\"\" int)").getPsi();
    List<String> names = new ArrayList<>();
    for (SqlIdentifier identifier : PsiTreeUtil.findChildrenOfType(file, SqlIdentifier.class)) {
      assertInstanceOf(SqlIdentifierImpl.class, identifier);
      TextRange range = identifier.getNameRange();
      names.add(identifier.getName() + " " + identifier.isSimpleIdentifier() + " " + identifier.isQuotedIdentifier() + " " +
                range.substring(identifier.getText()));
    }
    assertEquals(List.of("my t false true my t", "id true false id", "a \"b\" false true a \"\"b\"\""), names);
  }

  /** An operator named by its symbol is not quoted: its name range is the whole symbol. */
  @Test
  void operatorNameRangeIsTheWholeSymbol() {
    PsiElement file = Main.parse(registered("PostgreSQL"), "create operator === (procedure = eq);\nselect 1 operator(pg_catalog.+) 2;").getPsi();
    List<String> ranges = new ArrayList<>();
    for (SqlIdentifier identifier : PsiTreeUtil.findChildrenOfType(file, SqlIdentifier.class)) ranges.add(identifier.getNameRange().substring(identifier.getText()));
    assertEquals(List.of("===", "eq", "pg_catalog", "+"), ranges);
  }

  /** A rename puts the new name in, quoted as the dialect needs it. */
  @Test
  void renameQuotesTheNewName() {
    PsiElement file = Main.parse(registered("TSQL"), "select a from t").getPsi();
    List<SqlIdentifier> identifiers = new ArrayList<>(PsiTreeUtil.findChildrenOfType(file, SqlIdentifier.class));
    SqlIdentifier renamed = (SqlIdentifier)identifiers.get(0).setName("b");
    assertEquals("b", renamed.getName());
    identifiers.get(1).setName("my t");
    assertEquals("select b from \"my t\"", file.getText());
  }
}
