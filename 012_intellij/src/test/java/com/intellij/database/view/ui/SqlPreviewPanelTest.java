/*
 * Checks the SQL preview panel against an H2 data source registered for the test. The panel starts
 * expanded and stores that state under a key built from the dialog id. updatePreview replaces its
 * query. Its open-in-console link opens the data source's console file and runs the close
 * callback.
 */
package com.intellij.database.view.ui;

import com.intellij.database.console.H2DataSources;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dialects.GenericDialect;
import com.intellij.database.editor.DatabaseEditorHelper;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.psi.DbPsiFacadeImpl;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.idea.HostProject;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import org.junit.jupiter.api.Test;

import javax.swing.JComponent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import static org.junit.jupiter.api.Assertions.*;

/** A dialog's SQL preview keeps its expanded state per dialog and moves its query into the data source's console. */
class SqlPreviewPanelTest {
  @Test
  void previewOpensTheDataSourcesConsole() {
    Project project = HostProject.getDefault();
    Disposable disposable = Disposer.newDisposable();
    // The data source's registration is tied to this disposable, which is disposed in finally.
    LocalDataSource dataSource = H2DataSources.register(project, "preview db", "jdbc:h2:mem:preview", disposable);
    DbPsiFacadeImpl facade = (DbPsiFacadeImpl)DbPsiFacade.getInstance(project);
    try {
      DbDataSourceElement element = facade.findDataSource(dataSource.getUniqueId());
      // A one-element array lets the lambdas set a flag, because captured locals must be
      // effectively final.
      boolean[] closed = {false};
      SqlPreviewPanel panel = new SqlPreviewPanel(project, GenericDialect.INSTANCE, element, "select 1", "test.dialog", () -> closed[0] = true);
      assertEquals("select 1", panel.getQuery());
      assertEquals("true", PropertiesComponent.getInstance().getValue("test.dialog.previewExpanded"));
      panel.updatePreview("select 2");
      assertEquals("select 2", panel.getQuery());

      JComponent open = panel.openInConsole(project, dataSource, () -> closed[0] = true);
      // Sends a synthetic single click to every mouse listener on the link, standing in for a
      // user's click.
      for (MouseListener listener : open.getMouseListeners()) {
        listener.mouseClicked(new MouseEvent(open, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
      }
      assertTrue(closed[0]);
      // The console file is looked up with the same project and data source, so it matches the
      // file the click opened.
      assertTrue(FileEditorManager.getInstance(project).isFileOpen(DatabaseEditorHelper.getConsoleVirtualFile(project, dataSource, null)));
      // only a JDBC data source has a console to move the query to
      assertNull(panel.openInConsole(project, "no JDBC data source", () -> {}));
    }
    finally {
      Disposer.dispose(disposable);
      facade.clearCaches(null);
    }
  }
}
