/*
 * Checks the registered "Database.OpenJdbcConsole" action: its text, that update shows and enables
 * it for an element wrapping a JDBC data source, hides and disables it for another kind of source,
 * and keeps it visible but disabled on a toolbar with no element. A helper builds an event, runs
 * update and returns the presentation.
 */
package com.intellij.database.actions;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.util.ui.classpath.SimpleClasspathElement;
import com.intellij.database.model.info.DataSourceInfo;
import com.intellij.database.psi.DbDataSourceElementImpl;
import com.intellij.idea.HostProject;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.util.PathUtil;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered Open JDBC Console action shows for a JDBC data source, and always on toolbars. */
class OpenConsoleActionTest {
  /** A JDBC data source with its driver's jar, as the database PSI wraps it. */
  private static class JdbcSource extends LocalDataSource implements DataSourceInfo {
    JdbcSource() {
      super("h2", "org.h2.Driver", "jdbc:h2:mem:a", "sa", "");
      // The classpath holds the jar containing the H2 driver class, so the source carries a real
      // driver jar.
      setClasspathElements(List.of(new SimpleClasspathElement(List.of(PathUtil.getJarPathForClass(org.h2.Driver.class)))));
    }

    @Override
    public String getUniqueId() {
      return "h2-id";
    }
  }

  private static Presentation update(String place, Object element) {
    AnAction action = ActionManager.getInstance().getAction("Database.OpenJdbcConsole");
    // Each call gets a fresh presentation, so no state carries between cases; the data context
    // answers only the PSI element key and returns null for every other key.
    AnActionEvent event = new AnActionEvent(place, new Presentation(), id -> CommonDataKeys.PSI_ELEMENT.is(id) ? element : null);
    action.update(event);
    return event.getPresentation();
  }

  @Test
  void shownForJdbcDataSourcesAndOnToolbars() {
    assertEquals("Open JDBC Console", ActionManager.getInstance().getAction("Database.OpenJdbcConsole").getTemplatePresentation().getText());
    Presentation jdbc = update("DatabaseViewPopup", new DbDataSourceElementImpl(HostProject.getDefault(), new JdbcSource(), null));
    assertTrue(jdbc.isVisible() && jdbc.isEnabled());

    // A bare DataSourceInfo lambda, not a LocalDataSource, stands for the non-JDBC case.
    DataSourceInfo ddl = () -> "ddl-id";
    Presentation other = update("DatabaseViewPopup", new DbDataSourceElementImpl(HostProject.getDefault(), ddl, null));
    assertFalse(other.isVisible() || other.isEnabled());

    // Passing null leaves the context with no PSI element at all.
    Presentation toolbar = update("DatabaseViewToolbar", null);
    assertTrue(toolbar.isVisible());
    assertFalse(toolbar.isEnabled());
  }
}
