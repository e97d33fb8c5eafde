/*
 * Tests ConsoleDataRequest, which runs an editor's statements one at a time over a console's
 * request bus. Most tests use a bus whose producer records each query in ran and fails the one
 * containing a given text, together with a minimal Editor over a temporary SQL file. The error
 * panel is posted to the event thread, so flushEventQueue waits for it before the panel and the
 * caret are checked. One test uses a real JdbcEngine with H2 and reads the console output, result
 * tabs and grid. Statements splits text at semicolons into ranges, and TestConsole is an
 * AbstractQueryLanguageConsole with empty UI building and execution hooks.
 */
package com.intellij.database.run;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.SimpleRequestBroker;
import com.intellij.database.console.JdbcDriverManager;
import com.intellij.database.console.H2DataSources;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.psi.DbPsiFacadeImpl;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.ide.DataManager;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.content.Content;
import com.intellij.database.datagrid.DataProducer;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.run.actions.ScriptProcessAction;
import com.intellij.database.script.ScriptModel;
import com.intellij.execution.console.ConsoleHistoryController;
import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.execution.process.ConsoleHistoryModel;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.idea.HostProject;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiManager;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** A console's statements run one by one over its bus, their results in result tabs; a failed one puts its error under the editor, the caret where the database's message points. */
class ConsoleDataRequestTest {
  /**
   * JUnit gives each test a fresh temporary folder; the editor helper writes its SQL files here.
   */
  @TempDir Path dir;
  private final Project project = HostProject.getDefault();
  /**
   * Queries the test producer received, in order; JUnit makes a new instance per test method, so
   * each test starts with an empty list.
   */
  private final List<String> ran = new ArrayList<>();

  @Test
  void caretGoesWhereTheDatabasesErrorMessagePoints() throws Exception {
    // PostgreSQL: a column in the statement (from 1); the statement starts at 9
    assertEquals(18, caretAfterError(SqlDialects.POSTGRES, "select 1;select * form t", "form",
                                     "ERROR: syntax error at or near \"form\"\n  Position: 10"));
    // MySQL: the near text, searched from the start of the line named
    assertEquals(14 + 3, caretAfterError(SqlDialects.MYSQL, "go;select a,\n  b form t", "form",
                                         "You have an error in your SQL syntax; check the manual near 'form t' at line 2"));
    // a message the dialect's pattern does not take: the statement's start
    assertEquals(3, caretAfterError(SqlDialects.POSTGRES, "go;select * form t", "form", "ERROR: relation \"t\" does not exist"));
  }

  @Test
  void failedStatementWaitsForTheDecision() throws Exception {
    // Splitting at semicolons gives four statements, and the console built next fails only the one
    // containing two.
    Editor editor = editor(SqlDialects.GENERIC, "one;two;three;four");
    TestConsole console = console("two", "no such table");
    // The request carries the console, the editor and the statement ranges, and the producer
    // receives the statements as separate queries.
    console.getMessageBus().getDataProducer().processRequest(ConsoleDataRequest.newConsoleRequest(console, editor, new Statements(editor)));
    flushEventQueue();
    // the script stops at the failed statement until the user decides: ignoring it runs the rest
    assertEquals(List.of("one", "two"), ran);
    // Statements remain after the failed one here, and the panel holds a feedback listener; in
    // caretAfterError the failed statement is the last and the listener is null.
    ConsoleDataRequest.ErrorPanelInfo panel = ConsoleDataRequest.QL_ERROR_PANEL_INFO_KEY.get(editor);
    assertNotNull(panel.getExecutionFeedbackListener());
    // The event's data context answers only EDITOR, giving the Ignore action this editor.
    new ScriptProcessAction.Ignore().actionPerformed(new AnActionEvent("", new Presentation(), id -> CommonDataKeys.EDITOR.is(id) ? editor : null));
    flushEventQueue();
    // Ignoring resumes after two, so three and four run.
    assertEquals(List.of("one", "two", "three", "four"), ran);
    // Resuming also removes the error panel's info from the editor.
    assertNull(ConsoleDataRequest.QL_ERROR_PANEL_INFO_KEY.get(editor));
  }

  @Test
  void scriptRunsInItsJdbcProcessAndItsResultsFillResultTabs() throws Exception {
    // A unique in-memory database per run; DB_CLOSE_DELAY=-1 keeps it alive while no connection is
    // open.
    String url = "jdbc:h2:mem:console" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1";
    Disposable disposable = Disposer.newDisposable();
    LocalDataSource dataSource = H2DataSources.register(project, "h2", url, disposable);
    DbPsiFacadeImpl facade = (DbPsiFacadeImpl)DbPsiFacade.getInstance(project);
    SimpleRequestBroker bus = SimpleRequestBroker.newInstance(project, "h2");
    TestConsole console = new TestConsole(bus, dataSource);
    // The engine is registered under the console, so disposing the console in finally also
    // disposes the engine.
    Disposer.register(console, new JdbcEngine(project, bus, dataSource, null));
    try {
      Editor editor = editor(SqlDialects.GENERIC, "create table city(id int, name varchar(9));insert into city values (1, 'Oslo'), (2, 'Rome');" +
                                                  "select name from city order by id;select id, name from city where id > 1");
      // Two statements change data and two select; the four ranges come from Statements.
      bus.getDataProducer().processRequest(ConsoleDataRequest.newConsoleRequest(console, editor, new Statements(editor)));
      // Polls every 20 ms, up to one minute, until the console is idle.
      for (long end = System.currentTimeMillis() + 60_000; !console.isIdle() && System.currentTimeMillis() < end; ) Thread.sleep(20);
      assertTrue(console.isIdle());
      flushEventQueue();

      String output = ((ConsoleViewImpl)console.getConsoleView()).getText();
      // The insert reports 2 rows affected, and the last select reports 1 row retrieved; the
      // message shows the whole output on failure.
      assertTrue(output.contains("2 row(s) affected") && output.contains("1 row(s) retrieved starting from 1"), output);
      // each query's result in a result tab of the console, the last one selected
      Content last = console.getUi().getContentManager().getSelectedContent();
      // Two selects give two result tabs; the second, Result 2, is selected and described by its
      // query text.
      assertEquals("Result 2", last.getDisplayName());
      assertEquals("select id, name from city where id > 1", last.getDescription());
      DataGrid grid = DatabaseDataKeys.DATA_GRID_KEY.getData(DataManager.getInstance().getDataContext(last.getComponent()));
      // H2 reports the unquoted column names in upper case.
      assertEquals(List.of("ID", "NAME"), grid.getDataModel().getColumns().stream().map(c -> c.name).toList());
      // Only id 2 passes id > 1, so the grid's first row is (2, Rome).
      assertEquals(List.of(2, "Rome"), List.of(grid.getDataModel().getRows().get(0).values));
    }
    finally {
      Disposer.dispose(console);
      // Disposing this disposable removes the data source from the project, after the console and
      // its engine are gone.
      Disposer.dispose(disposable);
      facade.clearCaches(null);
      dataSource.releaseDriver(project);
      // The driver is released both on the data source and in the project's JDBC driver manager.
      JdbcDriverManager.getDriverManager(project).releaseDriver(dataSource, null);
    }
  }

  /**
   * Runs the script against a console that fails the statement containing failing with message,
   * and returns the caret offset the error left. On the way it checks that Escape clears the
   * panel.
   */
  private int caretAfterError(SqlLanguageDialect dialect, String script, String failing, String message) throws Exception {
    Editor editor = editor(dialect, script);
    TestConsole console = console(failing, message);
    console.getMessageBus().getDataProducer().processRequest(ConsoleDataRequest.newConsoleRequest(console, editor, new Statements(editor)));
    flushEventQueue();
    // The failed statement is the last in each case here, and the panel has no feedback listener.
    assertNull(ConsoleDataRequest.QL_ERROR_PANEL_INFO_KEY.get(editor).getExecutionFeedbackListener());
    int offset = editor.getCaretModel().getOffset();
    // Escape in the editor closes the error's panel
    new ConsoleDataRequest.EscapeHandler(new EditorActionHandler()).execute(editor, null, null);
    assertNull(ConsoleDataRequest.QL_ERROR_PANEL_INFO_KEY.get(editor));
    return offset;
  }

  /** The error panel comes through the event thread (DbUIUtil.invokeLater): lets it run what was posted. */
  private static void flushEventQueue() throws Exception {
    // invokeAndWait returns only after every event queued before it has run.
    javax.swing.SwingUtilities.invokeAndWait(() -> {});
  }

  /** An editor showing a SQL file in the dialect, open in its editor tab. */
  private Editor editor(SqlLanguageDialect dialect, String text) throws Exception {
    // The file is real, so LocalFileSystem finds it and the dialect mapping, the open editor tab
    // and PSI all refer to it.
    Path path = Files.writeString(Files.createTempFile(dir, "console", ".sql"), text);
    VirtualFile file = LocalFileSystem.getInstance().findFileByIoFile(path.toFile());
    SqlDialectMappings.getInstance(project).setMapping(file, dialect);
    FileEditorManager.getInstance(project).openFile(file, true);
    Map<Key<?>, Object> data = new HashMap<>();
    // The document keeps its user data in a plain map of its own.
    Document document = new DocumentImpl(text) {
      @SuppressWarnings("unchecked")
      @Override
      public <T> T getUserData(Key<T> key) {
        return (T)data.get(key);
      }

      @Override
      public <T> void putUserData(Key<T> key, T value) {
        data.put(key, value);
      }
    };
    // Maps the document to the SQL file's PSI through the FILE_OF_DOCUMENT key.
    document.putUserData(PsiDocumentManager.FILE_OF_DOCUMENT, PsiManager.getInstance(project).findFile(file));
    // A panel that always reports itself as showing, standing in as the editor's visible content
    // component without a window.
    JPanel shown = new JPanel() {
      @Override
      public boolean isShowing() {
        return true;
      }
    };
    CaretModel caret = new CaretModel(document);
    // Only project, document, caret model and content component are provided; user data comes from
    // UserDataHolderBase, where the error panel's info key is read and cleared.
    class ShownEditor extends UserDataHolderBase implements Editor {
      @Override
      public Project getProject() {
        return project;
      }

      @Override
      public Document getDocument() {
        return document;
      }

      @Override
      public CaretModel getCaretModel() {
        return caret;
      }

      @Override
      public JComponent getContentComponent() {
        return shown;
      }
    }
    return new ShownEditor();
  }

  /** A console whose bus runs each query at once, failing the one containing the text with the message. */
  private TestConsole console(String failing, String message) {
    // A new bus per console, served only by the producer added next.
    SimpleRequestBroker bus = SimpleRequestBroker.newInstance(project, "console");
    bus.addProducer(new DataProducer() {
      @Override
      public void processRequest(DataRequest request) {
        // Every request is taken as a query request; any other kind would fail this cast.
        String query = ((DataRequest.QueryRequest)request).query;
        // The context reports through the bus's auditor.
        DataRequest.Context context = new DataRequest.Context(request, this, request.txMarker, bus.getDataAuditor());
        request.onStarted(context);
        ran.add(query);
        // The exception is reported before onFinished, so the failure is known by the time the
        // request ends.
        if (query.contains(failing)) context.reportException(new SQLException(message), null);
        request.onFinished();
      }
    });
    // The target is only the plain string target.
    return new TestConsole(bus, "target");
  }

  /** The statements of the editor's text, split at semicolons. */
  private static final class Statements implements ScriptModel {
    private final List<TextRange> myRanges = new ArrayList<>();
    private final String myText;

    Statements(Editor editor) {
      myText = editor.getDocument().getText();
      int start = 0;
      // Each semicolon ends a range just before it, and the next range starts after it:
      // one;two;three;four gives 0-3, 4-7, 8-13 and 14-18.
      for (int end; (end = myText.indexOf(';', start)) >= 0; start = end + 1) myRanges.add(new TextRange(start, end));
      // The text after the last semicolon is always added as a final range, empty when the text
      // ends with a semicolon.
      myRanges.add(new TextRange(start, myText.length()));
    }

    @Override
    public int getStatementsCount() {
      return myRanges.size();
    }

    @Override
    public TextRange getStatementRange(int index) {
      return myRanges.get(index);
    }

    @Override
    public String getScriptText() {
      return myText;
    }
  }

  /**
   * A console whose UI building and own query execution do nothing; executeQueries returns false,
   * so statements run only through ConsoleDataRequest on the bus.
   */
  private final class TestConsole extends AbstractQueryLanguageConsole<Object> {
    TestConsole(SimpleRequestBroker bus, Object target) {
      super(new LanguageConsoleImpl(project, "console", SqlDialects.GENERIC), bus, target);
    }

    @Override
    public ConsoleHistoryController getHistoryController() {
      // A new controller with an empty history model is made on each call, so no history is kept
      // between calls.
      return new ConsoleHistoryController("db", "console", getLanguageConsole(), new ConsoleHistoryModel());
    }

    @Override
    protected PlaceInGrid getResultPlaceInGrid() {
      return PlaceInGrid.center;
    }

    @Override
    public String getToolWindowId() {
      return "Database Console";
    }

    @Override
    public Icon getToolWindowIcon() {
      return null;
    }

    @Override
    protected void buildConsoleUi(boolean focused) {
    }

    @Override
    public boolean executeQueries(Editor sourceEditor, ScriptModel model) {
      return false;
    }

    @Override
    protected void executeQueryInner(int queryIdx, ScriptModel model) {
    }
  }
}
