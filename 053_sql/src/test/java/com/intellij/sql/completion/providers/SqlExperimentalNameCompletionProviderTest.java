/*
 * Checks the constraint-name completion, which is gated by the registry key FLAG. complete parses
 * a GENERIC-dialect file built from three pieces of text and runs every registered completion
 * contributor with the caret after the typed piece. It keeps only lookup strings that start with
 * "orders_". Tests switch the flag on themselves, and flagOff switches it off after each one.
 */
package com.intellij.sql.completion.providers;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.SqlDialects;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The SQL contributor's constraint-name provider offers names made of the table and column after CONSTRAINT. */
public class SqlExperimentalNameCompletionProviderTest {
  static final String FLAG = "database.completion.experimental.names";

  /** The lookup strings the registered SQL contributor offers with the caret after the typed text. */
  static List<String> complete(String before, String typed, String after) {
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(SqlDialects.GENERIC, before + typed + after);
    // For the texts used here, before is 39 characters and typed is "ord", so the offset is 42,
    // just after "ord".
    int offset = before.length() + typed.length();
    // The element at before.length() is the start of the typed text, the identifier being
    // completed.
    CompletionParameters parameters = new CompletionParameters(file.findElementAt(before.length()), file, CompletionType.BASIC, offset, 1);
    CompletionResultSet result = new CompletionResultSet();
    for (Registration r : PluginDescriptors.part("055_intellij")) {
      if (r.kind.equals("com.intellij.completion.contributor")) ((CompletionContributor)r.instance()).fillCompletionVariants(parameters, result);
    }
    // Filtering on "orders_" drops every other suggestion the contributors give.
    return result.getElements().stream().map(LookupElement::getLookupString).filter(s -> s.startsWith("orders_")).toList();
  }

  @AfterEach
  void flagOff() {
    // Registry values persist beyond one test, so the flag is cleared after each.
    Registry.get(FLAG).setValue(false);
  }

  @Test
  public void constraintNamesAfterConstraint() {
    Registry.get(FLAG).setValue(true);
    // When " primary key" follows, only the bare name fits; with " not null" each variant carries
    // its own constraint clause.
    assertEquals(List.of("orders_pk"), complete("create table orders (id int constraint ", "ord", " primary key);"));
    assertEquals(List.of("orders_pk primary key", "orders_ak unique", "orders_id_fk references ", "orders_id_ch check (id )"),
                 complete("create table orders (id int constraint ", "ord", " not null);"));
  }

  /** Nothing without the registry flag, and only variants holding the typed text. */
  @Test
  public void flagAndPrefix() {
    // Without the flag, the input that yields orders_pk above yields nothing.
    assertEquals(List.of(), complete("create table orders (id int constraint ", "ord", " primary key);"));
    Registry.get(FLAG).setValue(true);
    // "xyz" matches no generated name, so nothing is offered.
    assertEquals(List.of(), complete("create table orders (id int constraint ", "xyz", " primary key);"));
  }
}
