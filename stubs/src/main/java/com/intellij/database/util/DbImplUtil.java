// Stand-in for the database plug-in's helpers: plain, but for the equality of cell values (017_database's rules).
package com.intellij.database.util;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.remote.jdbc.LobInfo;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.openapi.util.Comparing;
import com.intellij.util.ObjectUtils;
import com.intellij.util.ThreeState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.Objects;

public class DbImplUtil {
  /** The registered driver of the data source's driver class, if any. */
  @Nullable
  public static com.intellij.database.dataSource.DatabaseDriver guessDatabaseDriver(com.intellij.database.dataSource.LocalDataSource dataSource) {
    return com.intellij.database.dataSource.DatabaseDriverManager.getInstance().findByDriverClass(dataSource.getDriverClass());
  }

  /** The JDBC data source behind the data source, its element or its info; null for another kind. */
  public static com.intellij.database.dataSource.LocalDataSource getLocalDataSource(Object dataSource) {
    Object delegate = dataSource instanceof com.intellij.database.psi.DbDataSourceElement ? ((com.intellij.database.psi.DbDataSourceElement)dataSource).getDelegate() : dataSource;
    return delegate instanceof com.intellij.database.dataSource.LocalDataSource ? (com.intellij.database.dataSource.LocalDataSource)delegate : null;
  }

  /** Settles the request's callback: done when its work succeeded, else rejected. */
  public static void setActionCallbackDone(com.intellij.database.datagrid.DataRequest request, boolean done) {
    if (done) request.getCallback().setDone();
    else request.getCallback().setRejected();
  }

  /** Whether the column is computed by the database (a row id, say) rather than stored. */
  public static boolean isComputedColumn(TabularDataHandler.Column column) {
    return false;
  }

  /** Cell values equal as the server sees them: numbers by value (but for MongoDB, whose types of numbers differ), arrays and large texts by content. */
  public static boolean valuesEqual(Object v1, Object v2, @Nullable Dbms dbms) {
    // The checks run from cheapest to most specific. Each one answers UNSURE when it does not
    // apply, and anything still undecided at the end counts as unequal.
    ThreeState result = simpleEquals(v1, v2);
    if (result == ThreeState.UNSURE) {
      result = numberEquals(v1, v2);
      // The numeric check ignores the Java type, so for MongoDB a YES from it is overruled. This
      // keeps 5 and 5L distinct there.
      if (result == ThreeState.YES && dbms != null && dbms.is(Dbms.MONGO)) {
        // MongoDB has independent types for equal number values. So the same values with different types are not equal
        result = ThreeState.NO;
      }
    }
    if (result == ThreeState.UNSURE) result = arrayEquals(v1, v2);
    if (result == ThreeState.UNSURE) result = clobEquals(v1, v2);
    if (result == ThreeState.UNSURE) result = ThreeState.NO;
    return result.toBoolean();
  }

  public static int valueHashCode(Object v) {
    if (v instanceof Number) {
      Number n = (Number)v;
      // Mixes the long and double views so that numbers equal under numberEquals hash alike.
      // Integer 5 and Long 5 both give long 5 and double 5.0, hence the same hash.
      return Long.valueOf(n.longValue()).hashCode() * 31 + Double.valueOf(n.doubleValue()).hashCode();
    }
    if (v instanceof byte[]) return Arrays.hashCode((byte[])v);
    if (v instanceof char[]) return Arrays.hashCode((char[])v);
    // Hashes only the text, matching clobEquals, which compares a CLOB's data with another CLOB's
    // data or with a plain String.
    if (v instanceof LobInfo.ClobInfo) return Comparing.hashcode(((LobInfo.ClobInfo)v).data);

    return Comparing.hashcode(v);
  }

  private static ThreeState simpleEquals(Object v1, Object v2) {
    return Comparing.equal(v1, v2) ? ThreeState.YES : ThreeState.UNSURE;
  }

  private static ThreeState numberEquals(Object v1, Object v2) {
    Number n1 = ObjectUtils.tryCast(v1, Number.class);
    Number n2 = ObjectUtils.tryCast(v2, Number.class);
    if (n1 == null || n2 == null) return ThreeState.UNSURE;
    long l1 = n1.longValue(), l2 = n2.longValue();
    double d1 = n1.doubleValue(), d2 = n2.doubleValue();
    // Both the long and the double views must agree. 1 and 1.5 share longValue 1 but differ as
    // doubles, so they are unequal. 2^53 and 2^53+1 share a double but differ as longs, so they
    // are unequal too. Two NaNs of any numeric type count as equal.
    return ThreeState.fromBoolean(l1 == l2 && (d1 == d2 || Double.isNaN(d1) && Double.isNaN(d2)));
  }

  private static ThreeState arrayEquals(Object v1, Object v2) {
    if (v1 == null || v2 == null || v1.getClass() != v2.getClass() || !v1.getClass().isArray()) return ThreeState.UNSURE;
    if (v1 instanceof byte[]) {
      return ThreeState.fromBoolean(Arrays.equals((byte[])v1, (byte[])v2));
    }
    if (v1 instanceof char[]) {
      return ThreeState.fromBoolean(Arrays.equals((char[])v1, (char[])v2));
    }
    return ThreeState.UNSURE;
  }

  private static ThreeState clobEquals(Object v1, Object v2) {
    LobInfo.ClobInfo info1 = ObjectUtils.tryCast(v1, LobInfo.ClobInfo.class);
    LobInfo.ClobInfo info2 = ObjectUtils.tryCast(v2, LobInfo.ClobInfo.class);
    if (info1 != null && info2 != null) {
      // A truncated CLOB on either side never compares equal, because its data is only a prefix of
      // the real value.
      return ThreeState.fromBoolean(!info2.isTruncated() && clobStringEquals(info1, info2.data));
    }
    if (info1 != null && v2 instanceof String) {
      return ThreeState.fromBoolean(clobStringEquals(info1, (String)v2));
    }
    if (info2 != null && v1 instanceof String) {
      return ThreeState.fromBoolean(clobStringEquals(info2, (String)v1));
    }
    return ThreeState.UNSURE;
  }

  private static boolean clobStringEquals(@NotNull LobInfo.ClobInfo lob, @Nullable String s) {
    return !lob.isTruncated() && Objects.equals(lob.data, s);
  }

  /** A builder for SQL text the UI shows or runs. */
  public static DdlBuilder createBuilderForUIExec(DatabaseDialectEx dialect) {
    return new DdlBuilder(CharOut.Util.newSink());
  }

  /** SELECT * FROM the table. */
  public static DdlBuilder createSelectAllQuery(DatabaseTableLongInfo table, DatabaseDialectEx dialect) {
    return createBuilderForUIExec(dialect).keyword("SELECT").space().symbol("*").space().keyword("FROM").space().qualifiedRef(table);
  }

  /**
   * SELECT * FROM the table WHERE each column equals its value (joined by AND): numbers and booleans as written, other values
   * as quoted strings (quotes doubled), null as IS NULL. The row limit is left to whoever loads the rows.
   */
  public static DdlBuilder createSelectAllQuery(DatabaseTableLongInfo table, DatabaseDialectEx dialect, int limit,
                                                java.util.List<String> columns, java.util.List<Object> values) {
    DdlBuilder builder = createSelectAllQuery(table, dialect);
    return columns.isEmpty() ? builder : appendKeyCriteria(builder.space().keyword("WHERE").space(), columns, values);
  }

  /** Each column equal to its value, joined by AND, written as createSelectAllQuery writes them. */
  public static DdlBuilder appendKeyCriteria(DdlBuilder builder, java.util.List<String> columns, java.util.List<?> values) {
    for (int i = 0; i < columns.size(); i++) {
      if (i > 0) builder.space().keyword("AND").space();
      builder.columnRef(columns.get(i)).space();
      Object value = values.get(i);
      if (value == null) builder.keywords("IS", "NULL");
      else builder.symbol("=").space().literal(value instanceof Number || value instanceof Boolean ? value.toString()
                                                                                                   : "'" + value.toString().replace("'", "''") + "'");
    }
    return builder;
  }

  /** Runs the query and appends its first rows (up to the count) as an HTML table of column names and values (nothing when it gives none), or its error. */
  public static void tryLoadFirstNRows(java.sql.Connection connection, String query, StringBuilder out, int count) {
    try (java.sql.Statement statement = connection.createStatement(); java.sql.ResultSet rows = statement.executeQuery(query)) {
      java.sql.ResultSetMetaData meta = rows.getMetaData();
      int n = 0;
      for (; n < count && rows.next(); n++) {
        if (n == 0) {
          out.append("<table><tr>");
          for (int i = 1; i <= meta.getColumnCount(); i++) out.append("<th>").append(com.intellij.openapi.util.text.StringUtil.escapeXml(meta.getColumnLabel(i))).append("</th>");
          out.append("</tr>");
        }
        out.append("<tr>");
        for (int i = 1; i <= meta.getColumnCount(); i++) out.append("<td>").append(com.intellij.openapi.util.text.StringUtil.escapeXml(String.valueOf(rows.getObject(i)))).append("</td>");
        out.append("</tr>");
      }
      if (n > 0) out.append("</table>");
    }
    catch (java.sql.SQLException e) {
      exceptionToHtml(e, "Query failed", out);
    }
  }

  /** Whether external-parameter patterns may be used: the SQL kit here always has them. */
  public static boolean areParameterPatternsSupported() {
    return true;
  }

  /** Whether the data source can be connected to: a JDBC (local) one. */
  public static boolean canConnectTo(com.intellij.database.psi.DbDataSourceElement dataSource) {
    return CAN_CONNECT_TO.value(dataSource);
  }

  /** The title and the exception's message (escaped) as HTML, appended to the text. */
  public static StringBuilder exceptionToHtml(Exception e, String title, StringBuilder text) {
    return text.append(title).append("<br>").append(com.intellij.openapi.util.text.StringUtil.escapeXml(String.valueOf(e.getMessage())));
  }

  /** The dialect of the server: the generic one here. */
  public static DatabaseDialectEx getDatabaseDialect(Dbms dbms) {
    return com.intellij.database.dialects.GenericDialect.INSTANCE;
  }

  /** Whether a grid's page size means all rows. */
  public static boolean isPageSizeUnlimited(int pageSize) {
    return pageSize <= 0;
  }

  /** Whether the server's queries can skip rows themselves: not known here. */
  public static boolean supportsOffset(Dbms dbms) {
    return false;
  }

  /** Whether the column is a row id the database computes: none is known here. */
  public static boolean isRowId(TabularDataHandler.Column column) {
    return false;
  }

  /** Data sources a connection can be made to: JDBC ones. */
  public static final com.intellij.openapi.util.Condition<com.intellij.database.psi.DbDataSource> CAN_CONNECT_TO =
    dataSource -> dataSource != null && dataSource.getDelegate() instanceof com.intellij.database.dataSource.LocalDataSource;

  public static boolean isDatabaseVirtualFile(com.intellij.openapi.vfs.VirtualFile file) {
    return file instanceof com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
  }

  /** The data sources a file's statements may run on: the project's JDBC ones of the file's dialect (all for a generic file). */
  public static com.intellij.util.containers.JBIterable<com.intellij.database.psi.DbDataSource> getDataSourcesForExec(
    com.intellij.psi.PsiFile file, boolean sqlFile, boolean dbFile) {
    com.intellij.lang.Language dialect = file.getLanguage();
    return com.intellij.util.containers.JBIterable.<com.intellij.database.psi.DbDataSource>from(
      com.intellij.database.psi.DbPsiFacade.getInstance(file.getProject()).getDataSources()).filter(CAN_CONNECT_TO).filter(
      ds -> dialect == DbSqlUtil.getGenericDialect() ||
            DbSqlUtil.getSqlDialect(file.getProject(), (com.intellij.database.dataSource.LocalDataSource)ds.getDelegate()) == dialect);
  }

  /** Whether a connection to the data source is open: the stand-in keeps none open. */
  public static boolean isConnected(com.intellij.database.psi.DbDataSource dataSource) {
    return false;
  }

  public static com.intellij.sql.dialects.SqlLanguageDialect getSqlDialect(com.intellij.openapi.project.Project project,
                                                                         com.intellij.database.dataSource.LocalDataSource dataSource) {
    return DbSqlUtil.getSqlDialect(project, dataSource);
  }

  /** The database element a database file shows; null for other files. */
  public static com.intellij.database.psi.DbElement findElement(com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile file) {
    com.intellij.psi.PsiElement element = file instanceof com.intellij.database.vfs.DatabaseElementVirtualFileImpl
                                          ? ((com.intellij.database.vfs.DatabaseElementVirtualFileImpl)file).findElement() : null;
    return element instanceof com.intellij.database.psi.DbElement ? (com.intellij.database.psi.DbElement)element : null;
  }
}
