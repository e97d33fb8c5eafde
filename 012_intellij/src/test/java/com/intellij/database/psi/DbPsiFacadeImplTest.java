/*
 * Tests the project's DbPsiFacadeImpl against the data source storages. The facade lists project
 * and global data sources as DbDataSourceElement snapshots and keeps them until a storage change
 * or clearCaches drops the cache. It then raises its modification count and tells listeners and
 * message-bus subscribers. Data source elements carry documentation and writability, and are equal
 * by data source. The registered goto-class and goto-related extensions find data sources by name
 * and follow a foreign key, which the nested Column and Key classes model. Each test removes what
 * it added in finally, since the default project and the global storage are shared.
 */
package com.intellij.database.psi;

import com.intellij.database.dataSource.DataSourceManagerEx;
import com.intellij.database.dataSource.DataSourceStorage;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.database.model.info.DatabaseColumnInfo;
import com.intellij.database.model.info.DatabaseForeignKeyInfo;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.navigation.GotoClassContributor;
import com.intellij.navigation.GotoRelatedItem;
import com.intellij.navigation.GotoRelatedProvider;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.psi.impl.FakePsiElement;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

/** The registered DbPsiFacade keeps a snapshot of its managers' data sources until its caches are cleared; they are database PSI elements. */
class DbPsiFacadeImplTest {
  @Test
  void dataSourcesAddedToTheStoragesAreListedUntilRemoved() throws InterruptedException {
    Project project = HostProject.getDefault();
    DbPsiFacadeImpl facade = (DbPsiFacadeImpl)DbPsiFacade.getInstance(project);
    LocalDataSource own = new LocalDataSource("own", "org.h2.Driver", "jdbc:h2:mem:own", "sa", "");
    LocalDataSource global = new LocalDataSource("global", "org.h2.Driver", "jdbc:h2:mem:global", "sa", "");
    own.init();
    global.init();
    Disposable disposable = Disposer.newDisposable();
    // Counted down by the first modification notice reaching the listener registered next, which
    // lives until disposable is disposed.
    CountDownLatch notified = new CountDownLatch(1);
    facade.addModificationTrackerListener(tracker -> notified.countDown(), disposable);
    // the facade's first listing makes its managers, which then follow the storages
    facade.getDataSources();
    // Taken before the storages change, so the later comparison shows the change raised the count.
    long count = facade.getModificationCount();
    try {
      // The global data source goes into the application-wide storage, the own one into the
      // project's.
      DataSourceStorage.getStorage().addDataSource(global);
      DataSourceManagerEx.getInstanceEx(project).addDataSource(own);
      // the project's own data sources come before the global ones
      List<String> ids = uniqueIds(facade);
      // Both must be present, with own's index before global's; the message shows the whole
      // listing on failure.
      assertTrue(ids.indexOf(own.getUniqueId()) >= 0 && ids.indexOf(own.getUniqueId()) < ids.indexOf(global.getUniqueId()), ids.toString());
      DbDataSourceElement element = facade.findDataSource(own.getUniqueId());
      // The element's manager is the project manager's DbManager and is one of the facade's
      // managers.
      assertInstanceOf(DataSourceManagerEx.DbManager.class, element.getDbManager());
      assertTrue(facade.getDbManagers().contains(element.getDbManager()));
      // the snapshot lasts until a storage changes: the change clears the caches and, later, tells the listeners
      assertSame(element, facade.findDataSource(own.getUniqueId()));
      // The additions raised the modification count past the value taken earlier.
      assertTrue(facade.getModificationCount() > count);
      // The listener is told later, so the test waits up to five seconds for it.
      assertTrue(notified.await(5, TimeUnit.SECONDS));
    }
    finally {
      DataSourceManagerEx.getInstanceEx(project).removeDataSource(own);
      DataSourceStorage.getStorage().removeDataSource(global);
      Disposer.dispose(disposable);
    }
    // After removal neither id is found, so the listing followed the removals.
    assertNull(facade.findDataSource(own.getUniqueId()));
    assertNull(facade.findDataSource(global.getUniqueId()));
  }

  @Test
  void dataSourcesAreDatabaseElementsThatGoToClassFinds() {
    Project project = HostProject.getDefault();
    DbPsiFacadeImpl facade = (DbPsiFacadeImpl)DbPsiFacade.getInstance(project);
    LocalDataSource shop = new LocalDataSource("shop", "org.h2.Driver", "jdbc:h2:mem:shop", "sa", "");
    LocalDataSource archive = new LocalDataSource("archive", "org.h2.Driver", "jdbc:h2:mem:archive", "sa", "");
    shop.init();
    archive.init();
    // Read-only here makes the archive element report itself not writable.
    archive.setReadOnly(true);
    DataSourceStorage storage = DataSourceManagerEx.getInstanceEx(project);
    try {
      storage.addDataSource(shop);
      storage.addDataSource(archive);
      DbElement element = facade.findDataSource(shop.getUniqueId());
      // the documentation names each element from the data source down, ahead of the style sheet
      assertTrue(element.getDocumentation().toString().startsWith("<b>data source:</b> shop<br><style>"), element.getDocumentation().toString());
      assertTrue(element.isWritable());
      assertFalse(facade.findDataSource(archive.getUniqueId()).isWritable());
      // a new snapshot's element stands for the same data source, so it equals the old one
      facade.clearCaches(null);
      DbDataSourceElement again = facade.findDataSource(shop.getUniqueId());
      assertNotSame(element, again);
      // Equality and hash code follow the data source, not the element object.
      assertEquals(element, again);
      assertEquals(element.hashCode(), again.hashCode());
      // Elements of different data sources are not equal.
      assertNotEquals(element, facade.findDataSource(archive.getUniqueId()));

      GotoClassContributor goTo = null;
      // The contributor is the instance from the plugin registrations, found by class name, so the
      // test uses the registered object, not a new one.
      for (Registration r : PluginDescriptors.of("com.intellij.gotoClassContributor")) {
        if (r.className.equals(DbGoToSymbolProvider.class.getName())) goTo = (GotoClassContributor)r.instance();
      }
      assertNotNull(goTo);
      // Both names are offered; other data sources may be listed too, hence containsAll.
      assertTrue(List.of(goTo.getNames(project, false)).containsAll(List.of("archive", "shop")));
      NavigationItem[] items = goTo.getItemsByName("shop", "sh", project, false);
      // Lookup by name returns the current snapshot's element, the one made after clearCaches.
      assertEquals(List.of(again), List.of(items));
      // Name lookup is case-sensitive: Shop finds nothing.
      assertEquals(0, goTo.getItemsByName("Shop", "Sh", project, false).length);
    }
    finally {
      storage.removeDataSource(shop);
      storage.removeDataSource(archive);
    }
  }

  // clears close together give one notice; when one of them dropped every data source, it tells of all of them
  @Test
  void clearingAllAndThenOneDataSourceTellsOfAll() throws Exception {
    Project project = HostProject.getDefault();
    DbPsiFacadeImpl facade = (DbPsiFacadeImpl)DbPsiFacade.getInstance(project);
    LocalDataSource shop = new LocalDataSource("shop", "org.h2.Driver", "jdbc:h2:mem:shop", "sa", "");
    shop.init();
    DataSourceStorage storage = DataSourceManagerEx.getInstanceEx(project);
    Disposable disposable = Disposer.newDisposable();
    // Each notice is queued as an Optional, empty when the notice carries null rather than a data
    // source.
    java.util.concurrent.BlockingQueue<java.util.Optional<DbDataSourceElement>> told = new java.util.concurrent.LinkedBlockingQueue<>();
    // The subscription is tied to disposable and ends when it is disposed in finally.
    project.getMessageBus().connect(disposable).subscribe(DbPsiFacade.TOPIC, dataSource -> told.add(java.util.Optional.ofNullable(dataSource)));
    try {
      storage.addDataSource(shop);
      // The first clear covers all data sources, the second only shop's; they come close enough
      // together to give a single notice.
      facade.clearCaches(null);
      facade.clearCaches(facade.findDataSource(shop.getUniqueId()));
      // notices of earlier clears already on their way are dropped: the next one is of these two
      javax.swing.SwingUtilities.invokeAndWait(told::clear);
      // An empty Optional within five seconds means the merged notice named no single data source.
      assertEquals(java.util.Optional.empty(), told.poll(5, TimeUnit.SECONDS));
    }
    finally {
      storage.removeDataSource(shop);
      Disposer.dispose(disposable);
    }
  }

  /** A column of a database model, as PSI. */
  private static class Column extends FakePsiElement implements DatabaseColumnInfo {
    /**
     * The column's name, used both by the key's column names and by the test to label related
     * items.
     */
    final String name;
    /**
     * Null for a column no key refers from, as id below.
     */
    final DatabaseTableLongInfo table;

    Column(String name, DatabaseTableLongInfo table) {
      this.name = name;
      this.table = table;
    }

    @Override
    public String getName() {
      return name;
    }

    @Override
    public DatabaseTableLongInfo getTable() {
      return table;
    }

    /**
     * True exactly when a table is given, as for dept in emp.
     */
    @Override
    public boolean isForeign() {
      return table != null;
    }
  }

  /** A foreign key emp(dept) to dept(id), as PSI. */
  private static class Key extends FakePsiElement implements DatabaseForeignKeyInfo {
    final Column column;
    final Column refColumn;

    Key(Column column, Column refColumn) {
      this.column = column;
      this.refColumn = refColumn;
    }

    @Override
    public String[] getColumnNames() {
      // A single-column key, so its names hold just that column's name.
      return new String[]{column.name};
    }

    @Override
    public DatabaseColumnInfo getColumn(int index) {
      // Every index gives the one column, since the key has only one.
      return column;
    }

    @Override
    public DatabaseColumnInfo getRefColumn(int index) {
      // Every index gives the one referenced column.
      return refColumn;
    }
  }

  @Test
  void goToRelatedLeadsFromAForeignKeyAndItsColumnToTheReferencedColumn() {
    GotoRelatedProvider provider = null;
    for (Registration r : PluginDescriptors.of("com.intellij.gotoRelatedProvider")) {
      if (r.className.equals(DbGotoRelatedItemsProvider.class.getName())) provider = (GotoRelatedProvider)r.instance();
    }
    assertNotNull(provider);
    // A one-element array lets the anonymous table return the key, which can only be made after
    // the columns that need the table exist.
    Key[] key = new Key[1];
    DatabaseTableLongInfo emp = new DatabaseTableLongInfo() {
      @Override
      public List<? extends DatabaseForeignKeyInfo> getForeignKeys() {
        return List.of(key[0]);
      }
    };
    Column id = new Column("id", null);
    Column dept = new Column("dept", emp);
    key[0] = new Key(dept, id);
    List<String> groups = new ArrayList<>();
    // Each item is recorded as group:column name.
    for (GotoRelatedItem item : provider.getItems(key[0])) groups.add(item.getGroup() + ":" + ((Column)item.getElement()).name);
    // From the key, the referenced column id comes first, then the referring column dept.
    assertEquals(List.of("Referenced:id", "Referring:dept"), groups);
    List<? extends GotoRelatedItem> fromColumn = provider.getItems(dept);
    assertEquals(1, fromColumn.size());
    // From the referring column, the one item offered is the referenced column id itself.
    assertSame(id, fromColumn.get(0).getElement());
    // a column no key uses leads nowhere
    assertTrue(provider.getItems(id).isEmpty());
  }

  /**
   * Unique ids of the facade's data sources, in its listing order.
   */
  private static List<String> uniqueIds(DbPsiFacade facade) {
    List<String> result = new ArrayList<>();
    for (DbDataSourceElement element : facade.getDataSources()) result.add(element.getUniqueId());
    return result;
  }
}
