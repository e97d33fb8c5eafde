package com.intellij.sql.psi.impl.lexer;

import com.intellij.database.dataSource.CrossDatabaseQueryService;
import com.intellij.idea.HostProject;
import com.intellij.lexer.Lexer;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.psi.SqlLazyElementTypeImpl;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Over the lexer a lazy SQL element reparses with, a data source name after the sugar prefix is split off the prefix while the queries across data sources are on. */
public class SqlCrossQueryPreprocessingLexerTest {
  static final String TEXT = "from @city.s, @\"a \"\"b\".t.@x, @ y";

  static List<String> tokens() {
    Lexer base = SqlLazyElementTypeImpl.createLexer(PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(SqlDialects.H2, TEXT));
    Lexer lexer = new SqlCrossQueryPreprocessingLexer(base);
    List<String> result = new ArrayList<>();
    for (lexer.start(TEXT); lexer.getTokenType() != null; lexer.advance()) {
      if (!TEXT.substring(lexer.getTokenStart(), lexer.getTokenEnd()).isBlank()) result.add(TEXT.substring(lexer.getTokenStart(), lexer.getTokenEnd()) + ":" + lexer.getTokenType());
    }
    return result;
  }

  @Test
  public void aPlainOrQuotedNameAfterTheSugarPrefix() {
    assertEquals(List.of("from:FROM", "@:@", "city:SQL_IDENTIFICATOR", ".:.", "s:SQL_IDENTIFICATOR", ",:,", "@:@", "\"a \"\"b\":SQL_DELIMITED_IDENTIFICATOR",
                         ".:.", "t:SQL_IDENTIFICATOR", ".:.", "@:@", "x:SQL_IDENTIFICATOR", ",:,", "@:@", "y:SQL_IDENTIFICATOR"), tokens());
    CrossDatabaseQueryService.Companion.setSugarPrefix('@');
    try {
      // a prefixed name after a period is one identifier; a prefix with no name after it stays as it was
      assertEquals(List.of("from:FROM", "@:SQL_CROSS_DS_PREFIX_TOKEN", "city:SQL_IDENTIFICATOR", ".:.", "s:SQL_IDENTIFICATOR", ",:,", "@:SQL_CROSS_DS_PREFIX_TOKEN",
                           "\"a \"\"b\":SQL_DELIMITED_IDENTIFICATOR", ".:.", "t:SQL_IDENTIFICATOR", ".:.", "@x:SQL_IDENTIFICATOR", ",:,", "@:@", "y:SQL_IDENTIFICATOR"), tokens());
    }
    finally {
      CrossDatabaseQueryService.Companion.setSugarPrefix((char)0);
    }
  }
}
