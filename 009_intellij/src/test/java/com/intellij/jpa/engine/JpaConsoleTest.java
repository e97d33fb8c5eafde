/*
 * Runs the JPA console end to end against a module that is set up once for all tests. The unit
 * comes from a persistence.xml written with the shared DOM helper, import.sql goes into the
 * compiler output, and every entry of this test JVM's class path becomes a module library. The
 * unit is then wrapped as a virtual file with a JPA facet, and tests read the facet and unit from
 * it and from the static fields. The cases cover opening the console and running a query through
 * the action, the generated persistence.xml text, disabling without a unit, the choice between
 * several runners, and a provider error reaching the output.
 */
package com.intellij.jpa.engine;

import com.intellij.idea.HostModule;
import com.intellij.idea.HostProject;
import com.intellij.javaee.model.xml.persistence.PersistenceUnit;
import com.intellij.jpa.PersistenceDomFileDescriptionTest;
import com.intellij.jpa.actions.ErDiagramActionsTest;
import com.intellij.jpa.facet.JpaFacet;
import com.intellij.jpa.ql.QlFile;
import com.intellij.jpa.view.editor.PersistencePackageAsVirtualFile;
import com.intellij.jpa.view.editor.PersistencePackageAsVirtualFileImpl;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.roots.CompilerModuleExtension;
import com.intellij.openapi.roots.ModuleRootModificationUtil;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.persistence.PersistenceConsoleProvider;
import com.intellij.persistence.PersistenceDataKeys;
import com.intellij.persistence.intentions.RunQueryInConsoleIntentionAction;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.persistence.run.TabularDataHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.persistence.Id;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The JPA console runs its input through the remote facade in a JVM of its own, started with the module's
 * class path: the module's persistence.xml (in its sources, read through the DOM) declares unit "shop" over an
 * in-memory H2 database that Hibernate creates and fills from import.sql in that JVM; the engine writes the unit
 * through the DOM into the temporary persistence.xml that JVM reads. The registered Open JPA Console action opens
 * the console for the unit of its data context through the registered console provider.
 */
class JpaConsoleTest {
  @TempDir
  static Path ourDir;
  private static HostProject ourProject;
  private static PersistenceUnit ourUnit;
  private static PersistencePackageAsVirtualFile ourUnitFile;

  /**
   * The entity name Item is the one used in the queries and in import.sql; the unit lists the
   * class by its binary name, with $ for the nested class.
   */
  @javax.persistence.Entity(name = "Item")
  public static class Item {
    @Id
    int id;
    String name;
    int price;
  }

  @BeforeAll
  static void moduleWithPersistenceUnit() throws Exception {
    // A project of its own, rooted at the temporary directory, unlike the default host project the
    // other test classes use.
    ourProject = new HostProject("shop", ourDir.toString());
    HostModule module = new HostModule("shop", ourProject);
    // The helper writes src/META-INF/persistence.xml, and its first and only unit is kept;
    // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database open after connections close, and hbm2ddl
    // create makes Hibernate build the schema.
    ourUnit = PersistenceDomFileDescriptionTest.persistenceXml(ourDir.resolve("src"), """
      <persistence xmlns="http://java.sun.com/xml/ns/persistence" version="2.0">
        <persistence-unit name="shop" transaction-type="JTA">
          <provider>org.hibernate.jpa.HibernatePersistenceProvider</provider>
          <class>com.intellij.jpa.engine.JpaConsoleTest$Item</class>
          <properties>
            <property name="javax.persistence.jdbc.driver" value="org.h2.Driver"/>
            <property name="javax.persistence.jdbc.url" value="jdbc:h2:mem:shop;DB_CLOSE_DELAY=-1"/>
            <property name="hibernate.hbm2ddl.auto" value="create"/>
          </properties>
        </persistence-unit>
      </persistence>""").getRootElement().getPersistenceUnits().get(0);
    // import.sql sits at the root of the compiler output so that it is on the console JVM's class
    // path, where Hibernate runs it after creating the schema; each statement takes one line.
    Path output = Files.createDirectories(ourDir.resolve("out/production"));
    Files.writeString(output.resolve("import.sql"), "insert into Item (id, name, price) values (1, 'book', 12)\n" +
                                                    "insert into Item (id, name, price) values (2, 'pen', 2)\n");
    CompilerModuleExtension.getInstance(module).setCompilerOutputPath(VfsUtilCore.pathToUrl(output.toString()));
    // The module's libraries: what this test runs with (Hibernate, H2, the entity class).
    for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
      // Each class path entry, including this compiled test and thus Item, becomes a module
      // library, so the console JVM sees Hibernate, H2 and the entity.
      ModuleRootModificationUtil.addModuleLibrary(module, VfsUtilCore.pathToUrl(entry));
    }
    // The unit file carries both the DOM unit and a facet on the module; the tests read the facet
    // back from it.
    ourUnitFile = PersistencePackageAsVirtualFileImpl.findFile(ourUnit, new JpaFacet(null, module, "JPA", null));
  }

  private static AnActionEvent openJpaConsoleEvent(Map<String, Object> data) {
    // Only update is run here; callers check the presentation or pass the event on to
    // actionPerformed.
    AnActionEvent event = new AnActionEvent("MainMenu", new Presentation(), data::get);
    ErDiagramActionsTest.action("OpenJpaConsole").update(event);
    return event;
  }

  @Test
  void openJpaConsoleActionOpensTheConsoleOfTheContextsUnitWhichRunsQueries() throws Exception {
    AnActionEvent event = openJpaConsoleEvent(Map.of(PersistenceDataKeys.PERSISTENCE_FACET.getName(), ourUnitFile.getPersistenceFacet(),
                                                     PersistenceDataKeys.PERSISTENCE_UNIT.getName(), ourUnit));
    assertTrue(event.getPresentation().isEnabled());
    // actionPerformed is called directly with the event that update has just enabled.
    ErDiagramActionsTest.action("OpenJpaConsole").actionPerformed(event);

    // The only console opens at once, as the selected tab of the "JPA Console" tool window.
    List<JpaConsole> consoles = JpaConsole.getActiveConsoles(ourProject);
    assertEquals(1, consoles.size());
    JpaConsole console = consoles.get(0);
    // The console's unit file resolves back to the same DOM unit.
    assertSame(ourUnit, console.getUnitFile().findElement());
    assertEquals("shop", console.getTitle());
    assertEquals("jpa-ql> ", console.getLanguageConsole().getPrompt());
    // The console's content is the selected one in its content manager.
    assertSame(console.getContent(), console.getContent().getManager().getSelectedContent());

    console.getLanguageConsole().setInputText("select i.name, i.price as price from Item i order by i.price");
    // The input is parsed as a QL file and wrapped in a script model, and executeQueries must
    // return true; results come back asynchronously from the other JVM, so the output is polled.
    assertTrue(console.executeQueries(new QlScriptModel((QlFile)console.getLanguageConsole().getFile())));
    String output = outputOnceItHas(console, "rows.retrieved");
    assertTrue(output.contains("console.response.0.rows.retrieved.starting.from.1.in.2"), output);
    // Column names come from the select list: the alias price replaces i.price, while i.name has
    // no alias and keeps the expression text.
    assertEquals(List.of("i.name", "price"), Arrays.stream(console.getTabularDataHandler().getColumns()).map(c -> c.name).toList());
    List<List<Object>> rows = new ArrayList<>();
    for (TabularDataHandler.Row row : console.getTabularDataHandler().getRows()) rows.add(Arrays.asList(row.values));
    // Ordered by price: pen at 2 comes before book at 12, as inserted by import.sql.
    assertEquals(List.of(List.of("pen", 2), List.of("book", 12)), rows);
    assertTrue(console.getEngine().isStarted());

    // Disposing the console ends its JVM and removes it from the project's active consoles.
    Disposer.dispose(console);
    assertFalse(console.getEngine().isStarted(), "closing the console ends its JVM");
    assertEquals(List.of(), JpaConsole.getActiveConsoles(ourProject));
  }

  @Test
  void temporaryPersistenceXmlIsTheUnitWrittenThroughTheDom() {
    // Builds the text from the facet and DOM unit alone; no JVM is started.
    String text = JpaEngine.createPersistenceXmlText(ourUnitFile.getPersistenceFacet(), ourUnit);
    // The generated unit keeps the namespace and version but says RESOURCE_LOCAL where the source
    // says JTA, and no provider element comes before the class.
    assertTrue(text.startsWith("""
      <?xml version="1.0" encoding="UTF-8"?>
      <persistence xmlns="http://java.sun.com/xml/ns/persistence" version="2.0"><persistence-unit name="shop" transaction-type="RESOURCE_LOCAL">\
      <class>com.intellij.jpa.engine.JpaConsoleTest$Item</class><properties><property"""), text);
    // The order of the properties is left open, so each one is checked with contains.
    for (String property : List.of("<property name=\"hibernate.hbm2ddl.auto\" value=\"create\"/>",
                                    "<property name=\"javax.persistence.jdbc.driver\" value=\"org.h2.Driver\"/>",
                                    "<property name=\"javax.persistence.jdbc.url\" value=\"jdbc:h2:mem:shop;DB_CLOSE_DELAY=-1\"/>")) {
      assertTrue(text.contains(property), text);
    }
    // After the unit, the text ends with a comment naming hibernate.show_sql, then the closing
    // root tag.
    assertTrue(text.endsWith("</properties></persistence-unit>\n<!-- ignore: hibernate.show_sql -->\n</persistence>\n"), text);
  }

  @Test
  void openJpaConsoleActionNeedsAUnitAndSeveralConsolesWaitForAChoice() {
    // A facet without a unit disables the action.
    assertFalse(openJpaConsoleEvent(Map.of(PersistenceDataKeys.PERSISTENCE_FACET.getName(), ourUnitFile.getPersistenceFacet()))
                  .getPresentation().isEnabled());
    List<String> opened = new ArrayList<>();
    // A runner that records its title when it is run.
    PersistenceConsoleProvider.Runner shop = new PersistenceConsoleProvider.Runner() {
      public String getTitle() {
        return "shop";
      }

      public void run() {
        opened.add(getTitle());
      }
    };
    // Given two runners, a null first argument and an empty context, none is run, so nothing is
    // recorded.
    RunQueryInConsoleIntentionAction.chooseAndRunRunners(List.of(shop, shop), null, openJpaConsoleEvent(Map.of()));
    assertEquals(List.of(), opened);
  }

  private static String outputOnceItHas(JpaConsole console, String expected) throws InterruptedException {
    // Polls every 50 ms for up to two minutes while the console JVM starts and answers; on timeout
    // the last text is returned, and the caller's assertion then fails with it as its message.
    long deadline = System.currentTimeMillis() + 120_000;
    String text = console.getLanguageConsole().getText();
    while (!text.contains(expected) && System.currentTimeMillis() < deadline) {
      Thread.sleep(50);
      text = console.getLanguageConsole().getText();
    }
    return text;
  }

  @Test
  void queryErrorFromTheProviderReachesTheConsole() throws Exception {
    // This console gets its input text through the constructor and parses it with getScriptModel;
    // the result of executeQueries is not checked.
    JpaConsole console = new JpaConsole(ourUnitFile, new ConsoleRunConfiguration(ourProject), "select n from Nope n");
    console.executeQueries(console.getScriptModel());
    String output = outputOnceItHas(console, "Nope is not mapped");
    // Hibernate's query error reaches the console output, and no rows are recorded.
    assertTrue(output.contains("QuerySyntaxException: Nope is not mapped"), output);
    assertEquals(0, console.getTabularDataHandler().getRows().size());
    // Disposed so the console's JVM does not outlive the test.
    Disposer.dispose(console);
  }
}
