/*
 * Tests how SQL completion ranks its items and how it presents overloaded functions. complete
 * parses the text as a PSI file in the given dialect, with the caret marker removed, and runs the
 * host's completion handler at the marker's offset. ranks maps each lookup string to its priority
 * so that tests can compare ranks by name.
 */
package com.intellij.sql.completion;

import com.intellij.codeInsight.completion.CodeCompletionHandlerBase;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.idea.HostProject;
import com.intellij.lang.Language;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.mysql.MysqlDialect;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The built SQL completion (055's contributor, registered for SQL; 012's copy waits outside the build): how
 * its items rank, and one function item per prototype.
 */
class SqlCompletionContributorTest {
  /** The items completion at "|" offers, as the host runs the registered contributor. */
  private static List<LookupElement> complete(Language dialect, String text, CompletionType type, int invocationCount) {
    // The '|' is stripped from the parsed text, and its index in the original becomes the caret
    // offset; in "select co|" that index is 9, which is the end of "select co".
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(dialect, text.replace("|", ""));
    return new CodeCompletionHandlerBase(type).complete(file, text.indexOf('|'), invocationCount);
  }

  /** Each item's lookup string and priority (null for an item given none). */
  private static Map<String, Double> ranks(List<LookupElement> items) {
    Map<String, Double> result = new LinkedHashMap<>();
    for (LookupElement item : items) {
      // Items that are not PrioritizedLookupElement map to null. A later item with the same lookup
      // string overwrites the earlier value but keeps the first insertion position.
      result.put(item.getLookupString(), item instanceof PrioritizedLookupElement ? ((PrioritizedLookupElement<?>)item).getPriority() : null);
    }
    return result;
  }

  @Test
  void columnListsAndAliasesRankFirstThenJoinedTablesFunctionsAndKeywords() {
    String ddl = "create table dept (id int primary key);\ncreate table emp (id int, name varchar(20), dept int references dept(id));\n";
    // Inside an insert column list, the whole comma-joined column list is expected as one item at
    // alias priority.
    assertEquals((double)SqlCompletionContributor.ALIAS_PRIORITY,
                 ranks(complete(SqlDialects.GENERIC, ddl + "insert into emp (|", CompletionType.BASIC, 1)).get("id, name, dept"));
    // Smart completion after join should rank dept, the table that emp references through its
    // foreign key, at the foreign-key table priority.
    Map<String, Double> joined = ranks(complete(SqlDialects.GENERIC, ddl + "select * from emp e join |", CompletionType.SMART, 1));
    assertEquals((double)SqlCompletionContributor.FK_TABLE_PRIORITY, joined.get("dept"));
    Map<String, Double> afterTable = ranks(complete(Sql92Dialect.INSTANCE, "select * from customer_orders |", CompletionType.BASIC, 1));
    // After a table name, the alias co must rank above the keyword WHERE.
    assertTrue(afterTable.get("co") > afterTable.get("WHERE"), afterTable.toString());
    // With a second invocation, the function COALESCE must rank above the keyword COMMIT but still
    // below foreign-key tables.
    Map<String, Double> all = ranks(complete(Sql92Dialect.INSTANCE, "select co|", CompletionType.BASIC, 2));
    assertTrue(all.get("COALESCE") > all.get("COMMIT") && all.get("COALESCE") < SqlCompletionContributor.FK_TABLE_PRIORITY, all.toString());
  }

  @Test
  void anOverloadedFunctionIsOfferedOncePerPrototype() {
    List<String> counts = new ArrayList<>();
    for (LookupElement item : complete(MysqlDialect.INSTANCE, "select cou|", CompletionType.BASIC, 2)) {
      LookupElementPresentation presentation = new LookupElementPresentation();
      item.renderElement(presentation);
      // the keyword COUNT has no parameters to show
      if (item.getLookupString().equals("COUNT") && !presentation.getTailText().isEmpty()) counts.add(presentation.getTailText() + " " + presentation.getTypeText());
    }
    // Exactly two parameterized COUNT items with different text mean each prototype is offered
    // once and none is repeated.
    assertEquals(2, counts.size(), counts.toString());
    assertNotEquals(counts.get(0), counts.get(1));
  }
}
