/*
 * Runs the script action end to end against in-memory H2 databases. Each test writes an SQL file
 * into a JUnit temp directory, registers an H2 data source in the default host project, calls
 * RunSqlScriptAction.perform, takes the newest run tab's console, waits until its text holds a
 * summary, and checks fragments of that output. The first test also checks the action's
 * presentation before and after a data source exists. Both tests dispose the registration and
 * clear the database PSI caches in finally blocks, so the next test starts with no leftover data
 * source.
 */
package com.intellij.database.console;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.psi.DbPsiFacadeImpl;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.idea.HostProject;
import com.intellij.lang.javascript.buildTools.EdtWait;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.JBIterable;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** Run '<file>'... splits an SQL file into statements and runs them over JDBC (H2 in the data source's JDBC process). */
class RunSqlScriptActionTest {
  @TempDir
  Path dir;

  @Test
  void runsTheScriptsStatements() throws Exception {
    HostProject project = HostProject.getDefault();
    Path script = dir.resolve("cities.sql");
    // Seven statements: a create, three DML statements in a row, a select, then two inserts with
    // the same id 3, so the last one breaks the primary key.
    Files.writeString(script, """
      create table city(id int primary key, name varchar(20));
      insert into city values (1, 'Oslo');
      insert into city values (2, 'Rome');
      update city set name = 'Roma' where id = 2;
      select name from city;
      insert into city values (3, 'Lima');
      insert into city values (3, 'Bern');
      """);
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(script.toString());

    // no data source of the project can run it: the action shows, disabled
    AnActionEvent e = AnActionEvent.createFromDataContext("unknown", null, id ->
      CommonDataKeys.PROJECT.is(id) ? project : CommonDataKeys.VIRTUAL_FILE_ARRAY.is(id) ? new VirtualFile[]{file} : null);
    // Before any data source is registered, update sees an event holding only the project and the
    // one-file array.
    ActionManager.getInstance().getAction("Database.RunSqlScript").update(e);
    assertTrue(e.getPresentation().isVisible());
    assertFalse(e.getPresentation().isEnabled());
    // The trailing space after the ellipsis is expected in the text, and the same string is later
    // passed to perform as the title.
    assertEquals("Run 'cities.sql'... ", e.getPresentation().getText());

    // a JDBC data source in the project's database PSI can run a generic SQL file
    Disposable disposable = Disposer.newDisposable();
    // A random UUID gives each run its own database, DB_CLOSE_DELAY=-1 keeps it open after its
    // connections close, and the disposable scopes the registration.
    LocalDataSource dataSource = H2DataSources.register(project, "h2", "jdbc:h2:mem:run" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1", disposable);
    try {
      ActionManager.getInstance().getAction("Database.RunSqlScript").update(e);
      assertTrue(e.getPresentation().isEnabled());
    }
    finally {
      Disposer.dispose(disposable);
      ((DbPsiFacadeImpl)DbPsiFacade.getInstance(project)).clearCaches(null);
    }

    // The data source object is passed in directly, so the run does not depend on the registration
    // that was just disposed.
    RunSqlScriptAction.perform(project, "Run 'cities.sql'... ", JBIterable.of(file), List.of(dataSource));

    List<RunContentDescriptor> tabs = ExecutionManager.getInstance(project).getContentManager().getAllDescriptors();
    // The last descriptor is taken as the tab this run opened.
    ConsoleViewImpl console = (ConsoleViewImpl)tabs.get(tabs.size() - 1).getExecutionConsole();
    // the statements run in a background task, on a pooled thread
    EdtWait.waitFor(() -> console.getText().contains("Summary: "));
    String output = console.getText();
    assertTrue(output.contains("Using batch mode (1000 insert/update/delete statements max)\n"), output);
    // the three DML statements in a row go as one batch: the first echoed, then a dot, then the batch's row count
    assertTrue(output.contains("insert into city values (1, 'Oslo')\n.\n3 row(s) affected in "), output);
    // The select is not batched, so its own timing line follows it directly instead of a dot and a
    // row count.
    assertTrue(output.contains("select name from city\nExecuted in "), output);
    // a failing batch: every statement of it counts as failed
    assertTrue(output.contains("insert into city values (3, 'Lima')\n.\n[h2] [23505]"), output);
    // The count is 7 = 1 create + 3 batched DML + 1 select + 2 inserts, and 2 failed are the two
    // inserts of the failing second batch.
    assertTrue(output.contains("Summary: 7 of 7 statements executed, 2 failed in "), output);
  }

  @Test
  void aFailingSingleStatementCountsAsFailed() throws Exception {
    HostProject project = HostProject.getDefault();
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(
      Files.writeString(dir.resolve("one.sql"), "create table t(id int);\nselect nope from t;\n").toString());
    Disposable disposable = Disposer.newDisposable();
    try {
      // Registered inside the try, so the finally block disposes it even if registration throws
      // part way.
      LocalDataSource dataSource = H2DataSources.register(project, "h2", "jdbc:h2:mem:one" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1", disposable);
      RunSqlScriptAction.perform(project, "Run 'one.sql'... ", JBIterable.of(file), List.of(dataSource));
      List<RunContentDescriptor> tabs = ExecutionManager.getInstance(project).getContentManager().getAllDescriptors();
      ConsoleViewImpl console = (ConsoleViewImpl)tabs.get(tabs.size() - 1).getExecutionConsole();
      EdtWait.waitFor(() -> console.getText().contains("Summary: "));
      // Of the two statements, only the select of an unknown column fails, and it runs alone, so
      // exactly 1 counts as failed.
      assertTrue(console.getText().contains("Summary: 2 of 2 statements executed, 1 failed in "), console.getText());
    }
    finally {
      Disposer.dispose(disposable);
      ((DbPsiFacadeImpl)DbPsiFacade.getInstance(project)).clearCaches(null);
    }
  }
}
