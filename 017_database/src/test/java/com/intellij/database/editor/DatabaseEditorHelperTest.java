/*
 * Exercises the helpers behind database console files and editors, using in-memory H2 data sources
 * and a hand-built Postgres model. Tests that register a data source give it a fresh Disposable
 * and dispose it in finally, so each one ends even when an assertion fails. The first test runs
 * the registered start-up activity, then opens, writes to and reloads console files and consoles.
 * The remaining tests cover the fallback definition text, definition scripting, switching the
 * current schema through the dialect's statement, and resolving search path entries to namespaces
 * in a model.
 */
package com.intellij.database.editor;

import com.intellij.database.DatabaseDataKeysCore;
import com.intellij.database.Dbms;
import com.intellij.database.console.H2DataSources;
import com.intellij.database.console.JdbcConsole;
import com.intellij.database.console.JdbcConsoleProvider;
import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dialects.GenericDialect;
import com.intellij.database.model.DasDataSource;
import com.intellij.database.model.DasModel;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.basic.BasicTable;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.TestModel;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.impl.GenericModel;
import com.intellij.database.model.postgresbase.PostgresBaseDatabase;
import com.intellij.database.model.postgresbase.PostgresBaseModel;
import com.intellij.database.model.postgresbase.PostgresBaseSchema;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.util.DbUIUtil;
import com.intellij.database.util.ObjectPath;
import com.intellij.database.util.SearchPath;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;
import org.jetbrains.dekaf.Postgres;
import org.jetbrains.dekaf.Rdbms;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.UUID;
import javax.swing.Icon;

import static com.intellij.database.model.basic.TestModel.add;
import static com.intellij.database.model.basic.TestModel.element;
import static org.junit.jupiter.api.Assertions.*;

/** The database editors and consoles, hooked up by the registered start-up activity. */
class DatabaseEditorHelperTest {
  @Test
  void theStartHooksTheEditorsUpAndConsoleFilesOpenPerDataSource(@TempDir Path dir) throws Exception {
    // The project lives in the JUnit temporary directory, so its console files do not outlive the
    // test.
    HostProject project = new HostProject("j5", dir.toString());
    Disposable disposable = Disposer.newDisposable();
    // The random UUID gives each run its own in-memory database, and DB_CLOSE_DELAY=-1 keeps H2
    // from dropping it when its last connection closes.
    LocalDataSource dataSource = H2DataSources.register(project, "j5 db", "jdbc:h2:mem:j5" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1", disposable);
    try {
      StartupActivity start = null;
      // The activity is found by its registration kind among the part's registrations; if several
      // match, the last one wins.
      for (Registration r : PluginDescriptors.part("017_database")) {
        if (r.kind.equals("com.intellij.postStartupActivity")) start = (StartupActivity)r.instance();
      }
      assertNotNull(start);
      start.runActivity(project);
      // A second start must not throw or change the console files and editors checked below.
      start.runActivity(project);

      // the data source's console files, in its folder of the database console root: one kept, others made anew
      VirtualFile console = DatabaseEditorHelper.getConsoleVirtualFile(dataSource);
      assertEquals(console, DatabaseEditorHelper.findExistingConsoleVirtualFile(dataSource));
      VirtualFile another = DatabaseEditorHelper.createNewConsoleVirtualFile(dataSource);
      assertNotEquals(console, another);
      // The new file sits beside the default one, directly in the data source's console root
      // folder.
      assertEquals(DatabaseEditorHelper.getConsoleRootDir(dataSource), another.getParent());

      // opened in a schema with no console running on it yet: the file keeps the schema as its search path
      DasNamespace schema = schema(new GenericModel(Rdbms.of("H2")), "APP");
      DatabaseEditorHelper.openConsoleForFile(project, dataSource, schema, another);
      assertTrue(FileEditorManager.getInstance(project).isFileOpen(another));
      // The search path is kept on the file's PSI under SEARCH_PATH_KEY, so it is read there
      // rather than from the editor.
      SearchPath searchPath = DatabaseDataKeysCore.SEARCH_PATH_KEY.get(PsiManager.getInstance(project).findFile(another));
      assertEquals("APP", searchPath.getCurrent().getName());
      // Queries put into a console file stay in its one document, which the next reader and the opened editor see
      DbUIUtil.openInConsole(project, dataSource, another, "select 1;", null);
      DbUIUtil.openInConsole(project, dataSource, another, "select 2;", null);
      assertEquals("select 1;\nselect 2;", FileDocumentManager.getInstance().getDocument(another).getText());
      // The opened editor must show the very document that FileDocumentManager returns, so text
      // written through either one is seen by the other.
      assertSame(FileDocumentManager.getInstance().getDocument(another),
                 ((TextEditor)FileEditorManager.getInstance(project).getSelectedEditor(another)).getEditor().getDocument());

      // the data source's own console, opened from the database view, is made once and found by its file
      DbDataSourceElement element = DbPsiFacade.getInstance(project).findDataSource(dataSource.getUniqueId());
      DatabaseEditorHelper.openConsoleFile(element, null);
      // The console is looked up by the data source's own console file, with no schema given.
      JdbcConsole jdbcConsole = JdbcConsoleProvider.getValidConsole(project, DatabaseEditorHelper.getConsoleVirtualFile(project, dataSource, null));
      assertSame(dataSource, jdbcConsole.getDataSource());
      DatabaseEditorHelper.openConsoleFile(element, null);
      // Opening the same element again reuses the running console instead of starting a second
      // one.
      assertEquals(1, JdbcConsole.getActiveConsoles(project).size());
      // a data file has no generated text to reload: done at once, never busy
      DatabaseElementVirtualFileImpl own = (DatabaseElementVirtualFileImpl)jdbcConsole.getVirtualFile();
      assertTrue(DatabaseEditorHelper.isDataFile(own));
      // The returned result has already succeeded, and the file never becomes busy.
      assertTrue(DatabaseEditorHelper.scheduleReload(project, own).isSucceeded());
      assertFalse(own.isBusy());
    }
    finally {
      Disposer.dispose(disposable);
    }
  }

  @Test
  void aDefinitionTheServerCannotGiveFallsBackToAGeneratedOne(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("j5 ddl", dir.toString());
    Disposable disposable = Disposer.newDisposable();
    LocalDataSource dataSource = H2DataSources.register(project, "j5 ddl", "jdbc:h2:mem:j5d" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1", disposable);
    try {
      DbDataSourceElement element = DbPsiFacade.getInstance(project).findDataSource(dataSource.getUniqueId());
      // A data source element is not something the server can give a definition for, so the text
      // starts with the failure note followed by the element text.
      String text = DatabaseEditorHelper.loadOrGenerateDefinition(element, new StringBuilder()).toString();
      assertTrue(text.startsWith("-- Failed to load definition\n-- unknown element: "), text);
      // The generated fallback cannot script a LocalDataSource either, so the text ends with the
      // unexpected-type note.
      assertTrue(text.endsWith("\n\n-- auto-generated definition\n\n-- Unexpected: LocalDataSource\n"), text);
    }
    finally {
      Disposer.dispose(disposable);
    }
  }

  @Test
  void aDefinitionIsScriptedByTheProjectsScriptingServiceOfTheModelsServer(@TempDir Path dir) {
    HostProject project = new HostProject("j5 scripting", dir.toString());
    // A Postgres database, its public schema and table t are built as test model elements from
    // name and value pairs.
    PostgresBaseDatabase database = element(PostgresBaseDatabase.class, "getModel", element(PostgresBaseModel.class, "getRdbms", Postgres.RDBMS));
    BasicTable table = add(add(database, ObjectKind.SCHEMA, element(PostgresBaseSchema.class, "getName", "public", "getKind", ObjectKind.SCHEMA)),
                           ObjectKind.TABLE, element(BasicTable.class, "getName", "t"));
    // The table's column family is set before any columns are added, so the scripting service
    // finds id and note through getColumns.
    TestModel.set(table, "getColumns", TestModel.family(table, ObjectKind.COLUMN, BasicTableColumn.class));
    // The not-null flag set here is what yields "id integer not null" in the expected script.
    add(table, ObjectKind.COLUMN, element(BasicTableColumn.class, "getName", "id", "getDataType", new DataType("integer"), "isNotNull", true));
    add(table, ObjectKind.COLUMN, element(BasicTableColumn.class, "getName", "note", "getDataType", new DataType("text")));
    // seen from its own schema (the search path's), the table is named unqualified
    assertEquals("create table t (\n    id integer not null,\n    note text\n);\n",
                 DatabaseEditorHelper.generateDefinitionUsingScriptingService(project, table).toString());
    // a server the project scripts nothing of: the placeholder
    BasicTable h2 = element(BasicTable.class, "getName", "t", "getModel", element(BasicModel.class, "getRdbms", Rdbms.of("H2")));
    assertEquals("-- No source text available\n", DatabaseEditorHelper.generateDefinitionUsingScriptingService(project, h2).toString());
  }

  @Test
  void currentSchemaIsSetByTheDialectsStatementAndARefusalIsOnlyLogged() throws Exception {
    // A separate in-memory database with no close delay, dropped when this connection closes at
    // the end of the try block.
    try (Connection jdbc = DriverManager.getConnection("jdbc:h2:mem:j5s" + UUID.randomUUID(), "sa", "")) {
      jdbc.createStatement().execute("create schema s2");
      // Only this dialect supplies a statement for setting the search path; it uses H2's own "set
      // schema".
      GenericDialect dialect = new GenericDialect() {
        @Override
        public String sqlSetSearchPath(SearchPath path) {
          return "set schema " + path.getCurrent().getName();
        }
      };
      // The DatabaseConnection wraps the raw JDBC connection with no data source, and the helper
      // issues its statement over it.
      DatabaseConnection connection = new DatabaseConnection(null, jdbc);
      DatabaseEditorHelper.setCurrentSchemaSafe(dialect, new ObjectPath(ObjectKind.SCHEMA, "S2", null), connection);
      assertEquals("S2", jdbc.getSchema());
      // H2 rejects an unknown schema, but the helper must not let the error through, and the
      // session stays on S2.
      DatabaseEditorHelper.setCurrentSchemaSafe(dialect, new ObjectPath(ObjectKind.SCHEMA, "NONE_SUCH", null), connection);
      assertEquals("S2", jdbc.getSchema());
      // a dialect with no statement for it changes nothing
      DatabaseEditorHelper.setCurrentSchemaSafe(GenericDialect.INSTANCE, new ObjectPath(ObjectKind.SCHEMA, "PUBLIC", null), connection);
      assertEquals("S2", jdbc.getSchema());
    }
  }

  @Test
  void namespacesOfASearchPathAreFoundByExactNameInTheModel() {
    GenericModel model = new GenericModel(Rdbms.of("H2"));
    DasNamespace app = schema(model, "APP");
    // A minimal data source whose only real content is the model above, because findNamespaces
    // resolves names against it.
    DasDataSource dataSource = new DasDataSource() {
      @Override
      public String getName() {
        return "model";
      }

      @Override
      public Icon getIcon(int flags) {
        return null;
      }

      @Override
      public Dbms getDbms() {
        return Dbms.H2;
      }

      @Override
      public String getUniqueId() {
        return "model";
      }

      @Override
      public DasModel getModel() {
        return model;
      }
    };
    ObjectPath appPath = new ObjectPath(ObjectKind.SCHEMA, "APP", null);
    ObjectPath lowerCase = new ObjectPath(ObjectKind.SCHEMA, "app", null);
    // Names match exactly: "APP" finds the schema, while "app" finds nothing and adds nothing to
    // the list.
    assertEquals(Arrays.asList(app), DatabaseEditorHelper.findNamespaces(null, dataSource, SearchPath.of(java.util.List.of(appPath, lowerCase))));
    // a database path in a model of one database names no namespace
    assertNull(DatabaseEditorHelper.findNamespace(null, dataSource, new ObjectPath(ObjectKind.DATABASE, "APP", null)));
    // Without a search path there is nothing to resolve, and the result is null rather than an
    // empty list.
    assertNull(DatabaseEditorHelper.findNamespaces(null, dataSource, null));
  }

  /**
   * Goes through the naming family of the root's schemas, whose createOrGet either makes the named
   * namespace or returns the existing one.
   */
  private static DasNamespace schema(GenericModel model, String name) {
    return (DasNamespace)((ModNamingFamily<?>)model.getRoot().familyOf(ObjectKind.SCHEMA)).createOrGet(name);
  }
}
