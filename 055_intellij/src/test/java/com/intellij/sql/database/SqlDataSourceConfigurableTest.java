/*
 * Checks the page that edits a DDL data source and the static check that the files of a data
 * source have a dialect other than Generic. Each test builds a HostProject rooted in a JUnit temp
 * directory, writes .sql files there, and loads data sources into SqlDataSourceStorage from a
 * State before reaching them through DbPsiFacade. The dialog test sends shown dialogs into a list
 * through DialogWrapper's test shower, and the AfterEach hook clears that shower after every test.
 */
package com.intellij.sql.database;

import com.intellij.idea.HostProject;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ex.SingleConfigurableEditor;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlDialectsConfigurable;
import com.intellij.ui.ComboBoxFieldPanel;
import com.intellij.ui.FieldPanel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The DDL data source's settings page (055's SqlDataSourceConfigurable, which SqlDbManager makes; 057's newer copy stays
 * out of the build) and the dialect check of its files.
 */
public class SqlDataSourceConfigurableTest {
  @AfterEach
  void noShower() {
    // Clears the shower after each test, so dialogs opened later are not added to the list of a
    // finished test.
    DialogWrapper.setTestShower(null);
  }

  /**
   * Writes the text first, so the LocalFileSystem lookup finds an existing file and gives its
   * VirtualFile.
   */
  private static VirtualFile write(Path dir, String name, String text) throws Exception {
    return LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve(name), text).toFile());
  }

  /**
   * Depth-first search of the Swing tree: the component itself is checked before its children, and
   * children are checked in getComponents order, so the first match in that order wins; null means
   * no component of the type.
   */
  private static <T> T find(Component c, Class<T> type) {
    if (type.isInstance(c)) return type.cast(c);
    if (c instanceof Container) {
      for (Component child : ((Container)c).getComponents()) {
        T found = find(child, type);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  void settingsPageEditsTheDataSource(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("page", dir.toString());
    VirtualFile schema = write(dir, "schema.sql", "create table a (x int);\n");
    VirtualFile more = write(dir, "more.sql", "create table b (y int);\n");
    SqlDataSourceStorage.State stored = new SqlDataSourceStorage.State();
    for (String id : new String[]{"base", "shop"}) {
      SqlDataSource.State state = new SqlDataSource.State();
      state.id = id;
      state.name = id;
      // Makes "shop" a child of "base", so the page for shop has base as its selected parent.
      state.parent = id.equals("shop") ? "base" : null;
      state.urls = new String[]{schema.getUrl()};
      stored.dataSources.add(state);
    }
    SqlDataSourceStorage.getInstance(project).loadState(stored);
    DbPsiFacade facade = DbPsiFacade.getInstance(project);
    DbDataSourceElement shop = facade.findDataSource("shop");
    SqlDbManager manager = (SqlDbManager)shop.getDbManager();

    Configurable page = manager.createDataSourceEditor(shop);
    Component root = page.createComponent();
    assertEquals("shop", page.getDisplayName());
    assertFalse(page.isModified());
    // the page offers the other data sources as parents, not the edited one
    assertEquals("base", ((DbDataSourceElement)find(root, ComboBoxFieldPanel.class).getComboBox().getSelectedItem()).getName());
    assertEquals(2, find(root, ComboBoxFieldPanel.class).getComboBox().getItemCount());

    // The surrounding spaces show that apply trims the name: " store " becomes "store".
    find(root, FieldPanel.class).setText(" store ");
    ((DefaultListModel<Object>)find(root, JList.class).getModel()).addElement(more.getUrl());
    assertTrue(page.isModified());
    SqlDataSource dataSource = (SqlDataSource)shop.getDelegate();
    // Until apply, edits stay in the page's components and the data source keeps its old name.
    assertEquals("shop", dataSource.getName());
    page.apply();
    assertEquals("store", dataSource.getName());
    assertEquals("base", dataSource.getParentID());
    assertArrayEquals(new String[]{schema.getUrl(), more.getUrl()}, dataSource.getUrls());
    // After apply the page compares equal to the data source again.
    assertFalse(page.isModified());

    // a data source made from the template is added to the project when its page is applied
    SqlDataSource created = (SqlDataSource)SqlDbManager.DEFAULT_TEMPLATE.createDataSource(project, null, null);
    // A page for a data source not yet in the project reports itself modified at once, so apply is
    // reached even with no edits.
    SqlDataSourceConfigurable createPage = new SqlDataSourceConfigurable(manager, project, created, true);
    assertEquals("DDL data source", createPage.getDisplayName());
    assertTrue(createPage.isModified());
    createPage.apply();
    assertSame(created, facade.findDataSource(created.getUniqueId()).getDelegate());
    // Three data sources: base, shop and the one just created.
    assertEquals(3, facade.getDataSources().length);
  }

  @Test
  void genericDialectFilesMustGetADialect(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("dialects", dir.toString());
    VirtualFile mysql = write(dir, "m.sql", "select 1;\n");
    VirtualFile generic = write(dir, "g.sql", "select 2;\n");
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(project);
    mappings.setMapping(mysql, SqlDialects.MYSQL);
    List<DialogWrapper> shown = new ArrayList<>();
    SwingUtilities.invokeAndWait(() -> {}); // a dialog an earlier test left queued is not this test's
    DialogWrapper.setTestShower(shown::add);

    // With its only file mapped to MySQL the check passes and no dialog is queued.
    assertTrue(SqlDataSourceConfigurable.checkGenericDialectUsage(project, List.of(mysql.getUrl())));
    // Runs the event queue to its end, so any dialog the check posted has reached the shower
    // before the list is read.
    SwingUtilities.invokeAndWait(() -> {});
    assertTrue(shown.isEmpty());

    // The unresolvable URL and the MySQL file don't stop the check; the Generic file still leads
    // to a dialog, and the call still returns true.
    assertTrue(SqlDataSourceConfigurable.checkGenericDialectUsage(project, List.of("file:///nowhere/x.sql", mysql.getUrl(), generic.getUrl())));
    SwingUtilities.invokeAndWait(() -> {});
    SingleConfigurableEditor dialog = (SingleConfigurableEditor)shown.get(0);
    assertEquals(generic, ((SqlDialectsConfigurable)dialog.getConfigurable()).getSelectedFile());
    // The dialog reads the mappings when OK is pressed: while g.sql is Generic, pressOk gives a
    // refusal naming its path and the dialect, and the dialog stays open.
    ValidationInfo refusal = dialog.pressOk();
    assertTrue(refusal.message.contains(generic.getPath()) && refusal.message.contains("Generic"), refusal.message);
    assertFalse(dialog.isOK());

    // Once g.sql has a dialect, the same dialog accepts OK, which shows the mappings are checked
    // again at each press.
    mappings.setMapping(generic, SqlDialects.H2);
    assertNull(dialog.pressOk());
    assertTrue(dialog.isOK());
  }
}
