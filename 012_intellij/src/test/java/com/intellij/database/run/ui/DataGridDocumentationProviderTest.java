package com.intellij.database.run.ui;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.dataSource.DatabaseTableData;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataGridUtil;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.database.editor.DatabaseTableFileEditor;
import com.intellij.database.editor.OpenTableFileDescriptor;
import com.intellij.database.model.info.DatabaseForeignKeyInfo;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.database.vfs.DatabaseVirtualFileSystem;
import com.intellij.ide.DataManager;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.documentation.ExternalDocumentationHandler;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.util.ui.update.UiNotifyConnector;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The built quick documentation of grid cells (055's, registered): a cell's value, the row its foreign key refers to
 * (over JDBC), the card view; the registered navigation to that row, which shares its queries.
 */
class DataGridDocumentationProviderTest {
  @Test
  void cellValueThenTheReferencedRowAndTheCardView() throws Exception {
    String url = "jdbc:h2:mem:doc" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1";
    try (Connection connection = DriverManager.getConnection(url, "sa", ""); Statement statement = connection.createStatement()) {
      statement.execute("create table dept (id int primary key, title varchar(20))");
      statement.execute("create table emp (id int primary key, name varchar(20), dept int references dept(id))");
      statement.execute("insert into dept values (7, 'Sales'), (8, 'Research')");
      statement.execute("insert into emp values (1, 'Ann', 7), (2, 'Bob', 8)");
    }
    LocalDataSource dataSource = new LocalDataSource("h2", "org.h2.Driver", url, "sa", "");
    dataSource.init();
    DatabaseTableLongInfo dept = new DatabaseTableData(dataSource, null, "DEPT");
    DatabaseForeignKeyInfo key = new DatabaseForeignKeyInfo() {
      @Override
      public String getName() {
        return "EMP_DEPT";
      }

      @Override
      public String[] getColumnNames() {
        return new String[]{"DEPT"};
      }

      @Override
      public DatabaseTableLongInfo getRefTable() {
        return dept;
      }

      @Override
      public String[] getRefColumnNames() {
        return new String[]{"ID"};
      }
    };
    DatabaseTableData emp = new DatabaseTableData(dataSource, null, "EMP") {
      @Override
      public List<? extends DatabaseForeignKeyInfo> getForeignKeys() {
        return List.of(key);
      }
    };
    DatabaseTableFileEditor editor = new DatabaseTableFileEditor(HostProject.getDefault(),
                                                                 new DatabaseElementVirtualFileImpl(HostProject.getDefault(), "EMP", () -> emp));
    try {
      TableResultPanel grid = (TableResultPanel)editor.getDataGrid();
      UiNotifyConnector.showNotify(grid.getComponent());
      for (int i = 0; i < 400 && !grid.isReady(); i++) Thread.sleep(50);
      assertTrue(grid.isReady());
      grid.showCell(ModelIndex.forIndex(0), DataGridUtil.findColumn(grid, "name"));
      ExternalDocumentationHandler provider = null;
      for (Registration r : PluginDescriptors.of("com.intellij.documentationProvider")) {
        if (r.className.equals(DataGridDocumentationProvider.class.getName())) provider = (ExternalDocumentationHandler)r.instance();
      }
      assertNotNull(provider);
      DataGridDocumentationProvider documentation = (DataGridDocumentationProvider)provider;
      // the grid hands the host its selected cell as PSI; the one value shows as it is, with a link to the card view
      PsiElement cell = CommonDataKeys.PSI_ELEMENT.getData(DataManager.getInstance().getDataContext(grid.getComponent()));
      String doc = documentation.generateDoc(cell, null);
      assertTrue(doc.contains("<a href=\"db-doc://?card\">Card View</a><br><br><pre><code>Ann</code></pre>"), doc);
      assertFalse(doc.contains("Referenced"));

      // the row the foreign key refers to is loaded in the background; the documentation asked again shows it
      for (int i = 0; i < 200 && !doc.contains("Referenced"); i++) {
        Thread.sleep(50);
        doc = documentation.generateDoc(cell, null);
      }
      assertTrue(doc.contains("<br><b>Referenced DEPT:</b><br>EMP_DEPT(DEPT)<table><tr><th>ID</th><th>TITLE</th></tr><tr><td>7</td><td>Sales</td></tr></table>"), doc);
      assertEquals(List.of("SELECT * FROM DEPT WHERE ID = 7"),
                   DataGridDocumentationProvider.buildQueries(grid, ModelIndex.forIndex(0), null).stream().map(q -> q.query).toList());

      // the card view: every column of the row, a table row each
      assertTrue(provider.canFetchDocumentationLink("db-doc://?card"));
      String card = provider.fetchExternalDocumentation("db-doc://?card", cell);
      assertTrue(card.contains("<tr><th>NAME</th><td>Ann</td></tr>") && card.contains("<tr><th>DEPT</th><td>7</td></tr>"), card);
      assertTrue(card.contains("<a href=\"db-doc://?regular\">Regular View</a>"), card);

      // navigation to the referenced row: offered for the foreign key, not for keys referring to the row (there are none)
      AnActionEvent event = AnActionEvent.createFromDataContext("test", null, id -> DatabaseDataKeys.DATA_GRID_KEY.is(id) ? grid : null);
      ActionManager actions = ActionManager.getInstance();
      actions.getAction("Console.TableResult.NavigateExportedAction").update(event);
      assertFalse(event.getPresentation().isEnabled() || event.getPresentation().isVisible());
      actions.getAction("Console.TableResult.NavigateForeignAction").update(event);
      assertTrue(event.getPresentation().isEnabled() && event.getPresentation().isVisible());
      actions.getAction("Console.TableResult.NavigateForeignAction").actionPerformed(event);
      // the table it refers to is opened by its file in the database file system
      VirtualFile deptFile = DatabaseVirtualFileSystem.getDatabaseFileSystem().findFileByPath(dataSource.getUniqueId() + "/table/DEPT");
      assertSame(dept, ((DatabaseElementVirtualFileImpl)deptFile).findTable().getDelegate());

      // a target of the rows only (as for the rows referring to one) filters its table to the rows holding the key's values
      editor.navigateTo(new OpenTableFileDescriptor(HostProject.getDefault(), deptFile, new String[]{"DEPT"}, new Object[]{8}, true, "EMP_DEPT(DEPT)"));
      for (int i = 0; i < 200 && grid.getDataModel().getRowCount() != 1; i++) Thread.sleep(50);
      assertEquals(List.of("Bob"), grid.getDataModel().getRows().stream().map(row -> row.values[1]).toList());
    }
    finally {
      Disposer.dispose(editor);
    }
  }
}
