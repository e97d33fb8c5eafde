/*
 * Checks DDL data sources: tables and columns come from the create statements of their .sql files,
 * SqlDbManager creates and removes data sources from files, and the usages collector reports their
 * dialects. Each test loads SqlDataSource states into SqlDataSourceStorage and reads the results
 * through DbPsiFacade, SqlImplUtil or the data source itself. Further tests cover resolving a
 * query against the data sources of its own dialect, and the parent chain, copies and the
 * modification count of a child.
 */
package com.intellij.sql.database;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.statistic.SqlDataSourceUsageCollector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** DDL-file data sources: the project's SQL data sources give the schema model of the tables their .sql files create. */
public class SqlDataSourceTest {
  private static VirtualFile write(Path dir, String name, String text) throws Exception {
    return LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve(name), text).toFile());
  }

  /**
   * Keeps the order of the tables, so assertions can check the order in which tables are listed.
   */
  private static List<String> names(List<? extends DatabaseTableLongInfo> tables) {
    List<String> result = new ArrayList<>();
    for (DatabaseTableLongInfo table : tables) result.add(table.getName());
    return result;
  }

  /**
   * The varargs array becomes the state's urls as given; an empty call gives a data source with no
   * files.
   */
  private static SqlDataSource.State state(String id, String name, String parent, String... urls) {
    SqlDataSource.State state = new SqlDataSource.State();
    state.id = id;
    state.name = name;
    state.parent = parent;
    state.urls = urls;
    return state;
  }

  @Test
  void ddlFilesGiveTheSchemaModel(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("ddl", dir.toString());
    // Two create statements, so the model is expected to list orders, then items, in file order.
    VirtualFile schema = write(dir, "schema.sql", "create table orders (id int, customer varchar(20));\ncreate table items (order_id int, name varchar(10));\n");
    VirtualFile notes = write(dir, "notes.txt", "not SQL");
    VirtualFile more = write(dir, "more.sql", "create table stock (item varchar(10), amount int);\n");

    // the storage's state as the project's sqlDataSources.xml holds it
    SqlDataSourceStorage.State stored = new SqlDataSourceStorage.State();
    stored.dataSources.add(state("ds1", "Shop", null, schema.getUrl()));
    // A URL with no file behind it gives a data source with no tables, and loading the state does
    // not fail.
    stored.dataSources.add(state("ds2", "Lost", null, "file:///nowhere/gone.sql"));
    SqlDataSourceStorage.getInstance(project).loadState(stored);

    DbPsiFacade facade = DbPsiFacade.getInstance(project);
    DbDataSourceElement shop = facade.findDataSource("ds1");
    assertEquals("Shop", shop.getName());
    assertEquals(List.of("orders", "items"), names(shop.getTables()));
    List<String> columns = new ArrayList<>();
    // Columns of the first table, orders, in the order they are declared.
    for (DatabaseColumnInfo column : shop.getTables().get(0).getColumns()) columns.add(column.getName());
    assertEquals(List.of("id", "customer"), columns);
    assertTrue(facade.findDataSource("ds2").getTables().isEmpty());

    // a data source made from dropped files takes the SQL ones, named after the first
    SqlDbManager manager = (SqlDbManager)shop.getDbManager();
    // A text file alone gives no data source: the check is false and creation returns an empty
    // collection.
    assertFalse(manager.canCreateDataSourceByFiles(List.of(notes)));
    assertTrue(manager.createDataSourceByFiles(List.of(notes)).isEmpty());
    // Non-SQL files are skipped; the name "more" comes from more.sql without its extension, and
    // only its URL is kept.
    DbDataSourceElement created = manager.createDataSourceByFiles(List.of(notes, more)).iterator().next();
    assertEquals("more", created.getName());
    assertArrayEquals(new String[]{more.getUrl()}, ((SqlDataSource)created.getDelegate()).getUrls());
    assertEquals(List.of("stock"), names(created.getTables()));
    assertEquals(3, facade.getDataSources().length);
    // Creation adds to both the facade and the stored state: ds1, ds2 and the new one.
    assertEquals(3, SqlDataSourceStorage.getInstance(project).getState().dataSources.size());

    // the usages collector counts the data sources by the dialect of their first file
    Registration collector = PluginDescriptors.of("com.intellij.statistics.usagesCollector").stream()
      .filter(r -> r.className.equals(SqlDataSourceUsageCollector.class.getName())).findFirst().orElseThrow();
    Set<UsageDescriptor> usages = ((SqlDataSourceUsageCollector)collector.instance()).getProjectUsages(project);
    // Three data sources but two expected usages: ds1 and the created one both have a Generic
    // first file, and ds2, whose only URL has no file, is expected as "empty"; in a Set equal
    // usages count once.
    assertEquals(Set.of(new UsageDescriptor(SqlDialects.GENERIC.getID()), new UsageDescriptor("empty")), usages);

    manager.removeDataSource(created);
    // Removal makes the element invalid, drops it from the facade and takes it out of storage,
    // leaving ds1 and ds2.
    assertFalse(manager.isDataSourceElementValid(created));
    assertNull(facade.findDataSource(created.getUniqueId()));
    assertEquals(2, SqlDataSourceStorage.getInstance(project).getDataSources().size());
  }

  /** A file of a dialect resolves against the data sources whose files are of its dialect, not those of another. */
  @Test
  void aFileOfADialectGetsTheDataSourcesOfItsDialect(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("mapped", dir.toString());
    VirtualFile mysql = write(dir, "m.sql", "create table a (x int);\n");
    VirtualFile generic = write(dir, "g.sql", "create table b (y int);\n");
    VirtualFile query = write(dir, "q.sql", "select x from a;\n");
    // q.sql and m.sql are mapped to MySQL; g.sql keeps the default Generic dialect.
    SqlDialectMappings.getInstance(project).setMapping(mysql, SqlDialects.MYSQL);
    SqlDialectMappings.getInstance(project).setMapping(query, SqlDialects.MYSQL);
    SqlDataSourceStorage.State stored = new SqlDataSourceStorage.State();
    stored.dataSources.add(state("generic", "Generic", null, generic.getUrl()));
    stored.dataSources.add(state("mysql", "MySQL", null, mysql.getUrl()));
    SqlDataSourceStorage.getInstance(project).loadState(stored);

    PsiFile queryFile = PsiManager.getInstance(project).findFile(query);
    List<String> found = new ArrayList<>();
    // Of the two data sources only the MySQL one is offered for the MySQL query.
    for (DbDataSourceElement element : SqlImplUtil.getDataSources(queryFile)) found.add(element.getName());
    assertEquals(List.of("MySQL"), found);
    // the query's names resolve into the data source's DDL file
    for (SqlReferenceExpression reference : PsiTreeUtil.findChildrenOfType(queryFile, SqlReferenceExpression.class)) {
      // The reference text is the failure message, so a wrong resolve shows which name failed.
      assertEquals(mysql, reference.resolve().getContainingFile().getVirtualFile(), reference.getText());
    }
  }

  @Test
  void aChildListsItsParentsTablesFirstAndCountsItsChanges(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("parents", dir.toString());
    VirtualFile base = write(dir, "base.sql", "create table a (x int);\n");
    VirtualFile own = write(dir, "own.sql", "create table b (y int);\n");
    SqlDataSourceStorage.State stored = new SqlDataSourceStorage.State();
    // The child is stored before its parent and names it by id; the parent is still found.
    stored.dataSources.add(state("child", "Child", "parent", own.getUrl()));
    stored.dataSources.add(state("parent", "Parent", null, base.getUrl()));
    SqlDataSourceStorage.getInstance(project).loadState(stored);

    SqlDataSource child = (SqlDataSource)DbPsiFacade.getInstance(project).findDataSource("child").getDelegate();
    // The parent's table a comes before the child's own table b.
    assertEquals(List.of("a", "b"), names(child.getTables()));
    assertEquals("Parent", child.getParentDataSource().getName());

    // a copy has the same configuration but no id until it is initialized; its URLs are its own
    SqlDataSource copy = child.copy();
    assertNull(copy.getUniqueId());
    assertTrue(copy.equalConfiguration(child));
    // The count is taken before the child changes, so the later comparison sees only the setFiles
    // call.
    long count = child.getModificationCount();
    copy.setUrls(new String[]{base.getUrl()});
    assertFalse(copy.equalConfiguration(child));
    // Setting URLs on the copy leaves the child's URLs as they were.
    assertArrayEquals(new String[]{own.getUrl()}, child.getUrls());
    child.setFiles(new VirtualFile[]{own, base});
    assertTrue(child.getModificationCount() > count);
    // With files own.sql then base.sql the list is the parent's a, then b, then a again from
    // base.sql; the duplicate name is kept.
    assertEquals(List.of("a", "b", "a"), names(child.getTables()));
  }
}
