/*
 * Checks that the SQL completion contributors offer the other data sources as '@' items at a bare
 * table name in a console, but only once a sugar prefix is set. The test registers two in-memory
 * H2 data sources under one disposable and builds a console on the first. It then asks for
 * completions after "from s" and after "city.s". The finally block resets the prefix, disposes the
 * console and then the data sources, and clears the project's DbPsiFacade caches.
 */
package com.intellij.sql.completion.providers;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.database.console.H2DataSources;
import com.intellij.database.console.JdbcConsole;
import com.intellij.database.dataSource.CrossDatabaseQueryService;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.psi.PsiFile;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** In a console of a host of queries across data sources, the SQL contributor offers the other data sources at a bare table name. */
public class SqlCrossDataSourceCompletionProviderTest {
  /** The items the registered SQL contributor offers with the caret after the text's last occurrence of the mark, that start with '@'. */
  static List<LookupElement> complete(PsiFile file, String mark) {
    // The caret goes right after the last occurrence of the mark. For "from s" that is the first
    // statement, since "from city.s" does not contain it: index 9 plus length 6 gives offset 15,
    // just before the ';'.
    int offset = file.getText().lastIndexOf(mark) + mark.length();
    // The element passed is the one at offset - 1, the last character of the mark, so completion
    // is computed for the identifier being typed.
    CompletionParameters parameters = new CompletionParameters(file.findElementAt(offset - 1), file, CompletionType.BASIC, offset, 1);
    CompletionResultSet result = new CompletionResultSet();
    // Every contributor of this kind fills the same result set, so their items add up.
    for (Registration r : PluginDescriptors.part("055_intellij")) {
      if (r.kind.equals("com.intellij.completion.contributor")) ((CompletionContributor)r.instance()).fillCompletionVariants(parameters, result);
    }
    // Keeping only items that start with '@' leaves out the ordinary table and keyword
    // suggestions.
    return result.getElements().stream().filter(e -> e.getLookupString().startsWith("@")).toList();
  }

  @Test
  public void otherDataSourcesAtABareTableNameOfAHostsConsole() {
    Project project = HostProject.getDefault();
    Disposable disposable = Disposer.newDisposable();
    // Random URLs give each run its own in-memory databases.
    LocalDataSource host = H2DataSources.register(project, "city", "jdbc:h2:mem:x" + UUID.randomUUID(), disposable);
    H2DataSources.register(project, "shop db", "jdbc:h2:mem:x" + UUID.randomUUID(), disposable);
    JdbcConsole console = JdbcConsole.newConsole(project).fromDataSource(host).withQuery("select * from s;\nselect * from city.s;").build();
    try {
      PsiFile file = console.getLanguageConsole().getFile();
      // With no sugar prefix set yet, no '@' items appear.
      assertEquals(List.of(), complete(file, "from s"));

      CrossDatabaseQueryService.Companion.setSugarPrefix('@');
      List<LookupElement> items = complete(file, "from s");
      // Only the other data source is offered, quoted because its name has a space, and the host
      // itself is not.
      assertEquals(List.of("@\"shop db\""), items.stream().map(LookupElement::getLookupString).toList());
      assertEquals(1000.0, ((PrioritizedLookupElement<?>)items.get(0)).getPriority());
      // a qualified name already has its root
      assertEquals(List.of(), complete(file, "city.s"));
    }
    finally {
      // The prefix is set through the shared Companion, so it is reset here even when an assertion
      // fails.
      CrossDatabaseQueryService.Companion.setSugarPrefix((char)0);
      Disposer.dispose(console);
      Disposer.dispose(disposable);
      DbPsiFacade.getInstance(project).clearCaches(null);
    }
  }
}
