package com.intellij.database.util;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.SchemaControl;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.run.ReservedCellValue;
import com.intellij.database.settings.DatabaseSettings;
import org.junit.jupiter.api.Test;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.rmi.ConnectException;
import java.rmi.UnmarshalException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class DbImplUtilTest {
  // A definition read as rows and joined, a query's rows as strings, a row as a map and a count, over H2.
  @Test
  void readsDefinitionsRowsAndCountsOverJdbc() throws Exception {
    String url = "jdbc:h2:mem:dbimplutil";
    try (Connection jdbc = DriverManager.getConnection(url)) {
      jdbc.createStatement().execute("create table src(n int, txt varchar(40));" +
                                     "insert into src values (1, 'create view v'), (2, 'as select 1  ')");
      DatabaseConnection connection = new DatabaseConnection(new LocalDataSource("h2", "org.h2.Driver", url, "", ""), jdbc);
      DbImplUtilCore.ConcatenationProps props = new DbImplUtilCore.ConcatenationProps();

      // Rows on lines of their own, the trailing spaces of the whole text cut; a forced column reads that column alone.
      assertEquals("create view v\nas select 1", DbImplUtil.concatStringResults(connection, Dbms.H2, "select txt from src order by n", 0, props));
      StringBuilder sb = new StringBuilder("-- v\n");
      DbImplUtil.concatStringResults(connection, Dbms.H2, 2, "select n, txt from src order by n", sb, props);
      assertEquals("-- v\ncreate view v\nas select 1", sb.toString());

      assertEquals(List.of("create view v", "as select 1  "),
                   DbImplUtil.executeAndGetResult(connection, "select txt from src order by n", DbImplUtil.RS_AS_STRING_LIST));
      assertEquals(Map.of("text", "create view v"), DbImplUtil.resultRowAsMap(connection, "select n, txt from src order by n", "TXT", "text"));
      assertEquals(Map.of(), DbImplUtil.resultRowAsMap(connection, "select n from src where n > 5"));
      assertEquals(2, DbImplUtil.getCount(connection, "select count(*) from src"));

      // Error paths: a count query without a row, a failing query thrown, and shown as HTML by the row loader.
      assertThrows(AssertionError.class, () -> DbImplUtil.getCount(connection, "select n from src where n > 5"));
      assertThrows(SQLException.class, () -> DbImplUtil.concatStringResults(connection, Dbms.H2, "select nope from src", 0, props));
      StringBuilder html = new StringBuilder();
      DbImplUtil.tryLoadFirstNRows(connection, "select nope from src", html, 1);
      assertTrue(html.toString().startsWith("Unable to load table data:<br><code>"), html.toString());
    }
  }

  @Test
  void charsetIsGuessedFromBomOrUtf8Content() {
    assertEquals(StandardCharsets.UTF_8, DbImplUtil.guessCharsetFromContent(new byte[0]));
    assertEquals(StandardCharsets.UTF_16LE, DbImplUtil.guessCharsetFromContent(new byte[]{(byte)0xFF, (byte)0xFE, 'a', 0}));
    assertEquals(StandardCharsets.UTF_8, DbImplUtil.guessCharsetFromContent("d\u00e9j\u00e0".getBytes(StandardCharsets.UTF_8)));
    assertNull(DbImplUtil.guessCharsetFromContent(new byte[]{'a', (byte)0xC3, '('}));
    assertEquals("a\tb\r\n", DbImplUtil.validateDetectedString("a\tb\r\n"));
    assertNull(DbImplUtil.validateDetectedString("a\u0001"));
  }

  @Test
  void whereItemsNameRowIdsPlainlyAndCountTheirParameters() {
    DataConsumer.Column name = new DataConsumer.Column(0, "name", Types.VARCHAR, "varchar", "java.lang.String", -1, -1, null, null, "t",
                                                       EnumSet.noneOf(DataConsumer.Column.Attribute.class));
    DataConsumer.Column rowId = DbImplUtil.makeRowId(new DataConsumer.Column(1, "ROWID", "java.lang.Object", 0));
    assertTrue(DbImplUtil.isRowId(rowId) && !DbImplUtil.isRowId(name));
    assertSame(rowId, DbImplUtil.makeRowId(rowId));

    DdlBuilder builder = new DdlBuilder();
    assertEquals(1, DbImplUtil.composeWhereItemWithParameters(builder, name, false, "t", Dbms.H2, false));
    builder.space().keyword("AND").space();
    assertEquals(0, DbImplUtil.composeWhereItemWithParameters(builder, name, true, "t", Dbms.H2, false));
    builder.space().keyword("AND").space();
    DbImplUtil.composeWhereItemWithParameters(builder, rowId, false, "t", Dbms.H2, false);
    assertEquals("t.name = ? AND t.name IS NULL AND ROWID = ?", builder.getStatement());
    assertEquals("it''s", DbImplUtil.escapeStr("it's"));
    assertEquals("t2", DbImplUtil.findFreeAlias(com.intellij.idea.HostProject.getDefault(), Dbms.H2, "select t.a from t, t1", "t"));
    assertEquals("x", DbImplUtil.findFreeAlias(com.intellij.idea.HostProject.getDefault(), Dbms.H2, "select t.a from t", "x"));
  }

  @Test
  void pageSizeFollowsSettingsAndMongoLimit() {
    DatabaseSettings settings = DatabaseSettings.getSettings();
    int saved = settings.getPageSize();
    try {
      settings.setPageSize(10);
      assertEquals(10, DbImplUtil.getPageSize(Dbms.MONGO));
      settings.setPageSize(500);
      assertEquals(500, DbImplUtil.getPageSize(Dbms.H2));
      assertEquals(20, DbImplUtil.getPageSize(Dbms.MONGO));
      settings.setPageSize(0);
      assertTrue(DbImplUtil.isPageSizeUnlimited(DbImplUtil.getPageSize(Dbms.H2)));
    }
    finally {
      settings.setPageSize(saved);
    }
  }

  @Test
  void driversAreGuessedByClassThenUrlThenHost() {
    DatabaseDriver pg = new DatabaseDriver("pg", "org.postgresql.Driver", "jdbc:postgresql://{host}/{database}");
    DatabaseDriver azure = new DatabaseDriver("azure-sql", "com.microsoft.sqlserver.jdbc.SQLServerDriver", "jdbc:sqlserver://{host}");
    DatabaseDriver mssql = new DatabaseDriver("mssql", "com.microsoft.sqlserver.jdbc.SQLServerDriver", "jdbc:sqlserver://{host}");
    List<DatabaseDriver> drivers = List.of(pg, azure, mssql);
    String msClass = "com.microsoft.sqlserver.jdbc.SQLServerDriver";

    assertSame(azure, DbImplUtil.guessDatabaseDriver(drivers, new LocalDataSource("a", msClass, "jdbc:sqlserver://x.database.windows.net", "", "")));
    assertSame(mssql, DbImplUtil.guessDatabaseDriver(drivers, new LocalDataSource("a", msClass, "jdbc:sqlserver://local", "", "")));
    assertSame(pg, DbImplUtil.guessDatabaseDriver(drivers, new LocalDataSource("a", null, "jdbc:postgresql://h/db", "", "")));
    assertNull(DbImplUtil.guessDatabaseDriver(drivers, new LocalDataSource("a", "org.h2.Driver", "jdbc:h2:mem:x", "", "")));
    assertEquals(Dbms.POSTGRES, DbImplUtil.getDbms(pg));
    assertEquals(Dbms.UNKNOWN, DbImplUtil.getDbms((DatabaseDriver)null));
  }

  @Test
  void searchPathsGroupAndSwitchByControl() {
    ObjectPath db1 = new ObjectPath(com.intellij.database.model.ObjectKind.DATABASE, "db1", null);
    ObjectPath db2 = new ObjectPath(com.intellij.database.model.ObjectKind.DATABASE, "db2", null);
    ObjectPath s1 = new ObjectPath(com.intellij.database.model.ObjectKind.SCHEMA, "s1", db1);
    List<ObjectPath> paths = List.of(s1, new ObjectPath(com.intellij.database.model.ObjectKind.SCHEMA, "s2", db1),
                                     new ObjectPath(com.intellij.database.model.ObjectKind.SCHEMA, "s3", db2));
    assertEquals("db1: s1, s2; db2.s3", DbImplUtil.searchPathPresentation(paths));

    SchemaControl[] control = {SchemaControl.AUTOMATIC};
    LocalDataSource dataSource = new LocalDataSource("h2", "org.h2.Driver", "jdbc:h2:mem:x", "", "") {
      @Override
      public SchemaControl getSchemaControl() {
        return control[0];
      }
    };
    SearchPath path = SearchPath.of(s1);
    assertSame(path, DbImplUtil.getAutoSwitchPath(dataSource, path));
    control[0] = SchemaControl.MANUAL;
    assertEquals(db1, DbImplUtil.getAutoSwitchPath(dataSource, path).getCurrent());
    control[0] = SchemaControl.FORBID;
    assertNull(DbImplUtil.getSearchPathSql(path, dataSource, DbImplUtil.getDatabaseDialect(Dbms.H2)));
  }

  @Test
  void remoteProcessDownAndSpecialValues() {
    assertTrue(DbImplUtil.isRemoteProcessDown(new IOException(new ConnectException("refused"))));
    assertTrue(DbImplUtil.isRemoteProcessDown(new UnmarshalException("cut", new EOFException())));
    assertFalse(DbImplUtil.isRemoteProcessDown(new UnmarshalException("bad", new IOException())));

    assertEquals(EnumSet.of(ReservedCellValue.UNSET, ReservedCellValue.NULL), DbImplUtil.getSpecialValues(null, Dbms.MONGO));
    assertEquals(EnumSet.of(ReservedCellValue.NULL), DbImplUtil.getSpecialValues(null, Dbms.H2));
    assertTrue(DbImplUtil.valuesEqual(ReservedCellValue.NULL, null) && !DbImplUtil.valuesEqual(ReservedCellValue.NULL, "NULL"));
  }
}
