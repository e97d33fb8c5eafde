/*
 * Static helpers for the database tooling, built on DbImplUtilCore and narrowing several of its
 * results to richer types such as DatabaseDialectEx and LocalDataSource. They cover comparing and
 * hashing grid cell values, making DdlBuilder instances and simple queries, checking whether data
 * sources can connect, loading object definitions over a ConnectionProvider, switching search
 * paths, picking JDBC drivers and storing per-file attributes. Each definition loader checks that
 * the dialect supports the feature, acquires the provider, runs a dialect-built query whose string
 * results concatStringResults joins, reshapes the text per Dbms into a runnable script, then
 * releases the provider in finally. Shared state is limited to constants and the visited set
 * inside each HashingStrategyUnique instance.
 */
package com.intellij.database.util;

import com.intellij.codeInsight.documentation.DocumentationComponent;
import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.access.ConnectionProvider;
import com.intellij.database.console.ExecutionEnvironmentHelper;
import com.intellij.database.console.JdbcConsole;
import com.intellij.database.console.JdbcDriverManager;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.console.session.DatabaseSessionManager;
import com.intellij.database.data.types.BaseDomainRegistry;
import com.intellij.database.data.types.ColumnRef;
import com.intellij.database.data.types.ColumnRefKt;
import com.intellij.database.data.types.DomainRegistry;
import com.intellij.database.data.types.PredicateOperation;
import com.intellij.database.data.types.PredicateSpecKt;
import com.intellij.database.data.types.PredicateValue;
import com.intellij.database.data.types.PredicateValuesKt;
import com.intellij.database.data.types.PredicatesHelperKt;
import com.intellij.database.data.types.domain.Domain;
import com.intellij.database.dataSource.DataSourceSchemaMapping;
import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.dataSource.DatabaseConnectionManager;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.DatabaseDriverManager;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.LocalDataSourceCore;
import com.intellij.database.dataSource.SchemaControl;
import com.intellij.database.dataSource.connection.DatabaseDepartment;
import com.intellij.database.dataSource.connection.statements.SmartStatements;
import com.intellij.database.dataSource.connection.statements.StandardExecutionMode;
import com.intellij.database.dataSource.connection.statements.StandardResultsProcessors;
import com.intellij.database.dataSource.srcStorage.DbSrcFileSystem;
import com.intellij.database.dataSource.srcStorage.DbSrcUtils;
import com.intellij.database.dataSource.srcStorage.DbSrcUtilsCore;
import com.intellij.database.dataSource.url.JdbcUrlParser;
import com.intellij.database.dataSource.url.JdbcUrlParserUtil;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.DataGridUtil;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.datagrid.GridModel;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.database.datagrid.mutating.ColumnDescriptor;
import com.intellij.database.dbimport.DataImporter;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.dialects.DatabaseDialectHelper;
import com.intellij.database.dialects.DatabaseDialects;
import com.intellij.database.editor.DatabaseEditorHelper;
import com.intellij.database.extractors.DataExtractor;
import com.intellij.database.extractors.DisplayHtmlValuesExtractor;
import com.intellij.database.extractors.ExtractorsUtil;
import com.intellij.database.extractors.HtmlValuesExtractor;
import com.intellij.database.extractors.ObjectFormatter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasColumn;
import com.intellij.database.model.DasDataSource;
import com.intellij.database.model.DasIndex;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.DasTableKey;
import com.intellij.database.model.DasTypedObject;
import com.intellij.database.model.MetaModel;
import com.intellij.database.model.ModelHelper;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.RawConnectionConfig;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModMixinElement;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbDataSourceElementImpl;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbPackage;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.psi.DbRoutine;
import com.intellij.database.psi.DbTable;
import com.intellij.database.remote.jdbc.ColumnInfo;
import com.intellij.database.remote.jdbc.JdbcInjection;
import com.intellij.database.remote.jdbc.LobInfo;
import com.intellij.database.remote.jdbc.RemoteClob;
import com.intellij.database.remote.jdbc.RemoteConnection;
import com.intellij.database.remote.jdbc.RemotePreparedStatement;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.database.remote.jdbc.RemoteResultSetMetaData;
import com.intellij.database.remote.jdbc.helpers.JdbcHelper;
import com.intellij.database.remote.jdbc.helpers.JdbcNativeUtil;
import com.intellij.database.remote.jdbc.helpers.PgBaseJdbcHelper;
import com.intellij.database.remote.jdbc.impl.BitString;
import com.intellij.database.run.ReservedCellValue;
import com.intellij.database.run.ui.DataAccessType;
import com.intellij.database.run.ui.DataGridDocumentationProvider;
import com.intellij.database.run.ui.grid.editors.GridCellEditorsUtil;
import com.intellij.database.script.generator.NamingService;
import com.intellij.database.script.generator.NamingServices;
import com.intellij.database.script.generator.dml.DmlHelper;
import com.intellij.database.script.generator.dml.DmlTaskKt;
import com.intellij.database.script.generator.dml.DmlUtilKt;
import com.intellij.database.script.generator.dml.ValuesWhereClause;
import com.intellij.database.script.generator.dml.ValuesWhereClauseTask;
import com.intellij.database.settings.DatabaseSettings;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.database.view.DatabaseDialogsHelper;
import com.intellij.execution.rmi.RemoteUtil;
import com.intellij.lang.Language;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.colors.EditorColorsUtil;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileWithId;
import com.intellij.openapi.vfs.encoding.EncodingManager;
import com.intellij.openapi.vfs.newvfs.FileAttribute;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlCreateViewStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlPsiFacade;
import com.intellij.sql.psi.SqlResultSetExpression;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.SimpleListCellRenderer;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.Processor;
import com.intellij.util.SmartList;
import com.intellij.util.ThreeState;
import com.intellij.util.ThrowableConvertor;
import com.intellij.util.TriConsumer;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;
import com.intellij.util.containers.JBTreeTraverser;
import com.intellij.util.io.DataInputOutputUtil;
import com.intellij.util.text.CaseInsensitiveStringHashingStrategy;

import gnu.trove.THashSet;
import gnu.trove.TObjectHashingStrategy;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.JComboBox;

import kotlin.Triple;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.concurrency.AsyncPromise;

/**
 * The private constructor means the class only holds static helpers; the base class supplies the
 * core lookups that methods here cast to their richer types.
 */
public final class DbImplUtil extends DbImplUtilCore {
  /**
   * Failures are logged here as warnings instead of being thrown, in tryToSetReadOnly and
   * writeVFSAttributeSafe.
   */
  private static final Logger LOG = Logger.getInstance(DbImplUtil.class);
  /**
   * Format pattern with a single %s slot, filled with the Dbms whose connection rejected a
   * read-only switch.
   */
  private static final String READ_ONLY_WARNING = "Read-only mode is not supported. Dbms: %s";

  /**
   * Condition form of canConnectTo(DbElement); getDataSourcesForExec uses it to drop data sources
   * that lack a URL, driver files or a driver class.
   */
  public static final Condition<DbElement> CAN_CONNECT_TO = DbImplUtil::canConnectTo;

  /**
   * Dbms values for which supportsOffset reports true; any Dbms not listed here, and null, reports
   * false.
   */
  private static final Set<Dbms> SUPPORTS_OFFSET_DBS = ContainerUtil
    .set(Dbms.CLICKHOUSE, Dbms.MONGO, Dbms.HIVE, Dbms.MYSQL, Dbms.MYSQL_AURORA, Dbms.MARIA, Dbms.COCKROACH, Dbms.POSTGRES,
         Dbms.GREENPLUM, Dbms.REDSHIFT, Dbms.VERTICA, Dbms.SQLITE, Dbms.BIGQUERY, Dbms.COUCHBASE_QUERY);

  /**
   * Written after ESCAPE in LIKE comparisons built by composeWhereItemWithParameters, but only
   * when the Dbms JdbcHelper supports an escape clause.
   */
  private static final char ESCAPE_CHAR = '#';

  private DbImplUtil() {
  }

  /**
   * Passes no Dbms, so numbers of different boxed types that hold the same value count as equal,
   * e.g. Integer 5 and Long 5.
   */
  public static boolean valuesEqual(Object v1, Object v2) {
    return valuesEqual(v1, v2, null);
  }

  /**
   * Runs three-state checks in order and stops at the first decisive one. Example: Integer 1 vs
   * Long 1 fails plain equals, which gives UNSURE; numberEquals then finds long 1 == 1 and double
   * 1.0 == 1.0, giving YES, and a MONGO dbms turns that into NO. Two distinct byte[] {1,2} arrays
   * pass numberEquals as UNSURE and arrayEquals then gives YES.
   */
  public static boolean valuesEqual(Object v1, Object v2, @Nullable Dbms dbms) {
    // The NULL cell marker becomes a real null, so the marker and a Java null compare equal,
    // matching valueHashCode, which does the same.
    if (v1 == ReservedCellValue.NULL) v1 = null;
    if (v2 == ReservedCellValue.NULL) v2 = null;

    // simpleEquals never returns NO, so values that are not equal by equals() still reach the
    // number, array and CLOB checks.
    ThreeState result = simpleEquals(v1, v2);
    if (result == ThreeState.UNSURE) {
      result = numberEquals(v1, v2);
      if (result == ThreeState.YES && dbms != null && dbms.is(Dbms.MONGO)) {
        // MongoDB has independent types for equal number values. So the same values with different types are not equal
        result = ThreeState.NO;
      }
    }
    // Runs only if both values were not Numbers, or the MONGO rule had not already decided.
    if (result == ThreeState.UNSURE) result = arrayEquals(v1, v2);
    if (result == ThreeState.UNSURE) result = clobEquals(v1, v2);
    // Anything still undecided counts as unequal, e.g. the String "1" against Integer 1.
    if (result == ThreeState.UNSURE) result = ThreeState.NO;
    return result.toBoolean();
  }

  /**
   * Empty content is taken as UTF-8. A byte-order mark wins next. Otherwise a content scan accepts
   * only seven-bit or valid UTF-8 text as UTF-8, and any other guess gives null so that the caller
   * decides.
   */
  public static @Nullable Charset guessCharsetFromContent(byte @NotNull [] content) {
    if (content.length == 0) return StandardCharsets.UTF_8;
    CharsetToolkit toolkit = new CharsetToolkit(content, Charset.defaultCharset(), false);

    Charset fromBOM = toolkit.guessFromBOM();
    if (fromBOM != null) return fromBOM;
    CharsetToolkit.GuessedEncoding guessedEncoding = toolkit.guessFromContent(content.length);
    // Only the two cases listed return; every other guessed encoding falls through to null.
    switch (guessedEncoding) {
      case SEVEN_BIT:
      case VALID_UTF8:
        return StandardCharsets.UTF_8;
    }
    return null;
  }

  public static @Nullable String validateDetectedString(@Nullable String string) {
    if (string == null) return null;

    for (int i = 0; i < string.length(); i++) {
      char c = string.charAt(i);
      if (c < ' ' && c != '\n' && c != '\r' && c != '\t') {
        return null;
      }
    }
    return string;
  }

  /**
   * Hash kept consistent with valuesEqual: equal numbers of different types hash alike, byte and
   * char arrays hash by content, and a ClobInfo hashes by its data. Example: Integer 5 and Long 5
   * both give Long(5).hashCode() * 31 + Double(5.0).hashCode().
   */
  public static int valueHashCode(Object v) {
    // Same normalisation as valuesEqual, so the NULL marker hashes like null.
    if (v == ReservedCellValue.NULL) v = null;

    if (v instanceof Number) {
      Number n = (Number)v;
      return Long.valueOf(n.longValue()).hashCode() * 31 + Double.valueOf(n.doubleValue()).hashCode();
    }
    if (v instanceof byte[]) return Arrays.hashCode((byte[])v);
    if (v instanceof char[]) return Arrays.hashCode((char[])v);
    if (v instanceof LobInfo.ClobInfo) return Comparing.hashcode(((LobInfo.ClobInfo)v).data);

    return Comparing.hashcode(v);
  }

  /**
   * Only proves equality; inequality under equals() stays UNSURE so that looser checks can still
   * match the values.
   */
  private static ThreeState simpleEquals(Object v1, Object v2) {
    return Comparing.equal(v1, v2) ? ThreeState.YES : ThreeState.UNSURE;
  }

  /**
   * Both values must be Numbers. Equality needs both the long and the double forms to match, with
   * two NaNs counted equal. Example: 2.5 vs 2 match as longs (2 == 2) but not as doubles, so NO;
   * two longs past double precision differ as longs, so NO.
   */
  private static ThreeState numberEquals(Object v1, Object v2) {
    Number n1 = ObjectUtils.tryCast(v1, Number.class);
    Number n2 = ObjectUtils.tryCast(v2, Number.class);
    if (n1 == null || n2 == null) return ThreeState.UNSURE;
    long l1 = n1.longValue(), l2 = n2.longValue();
    double d1 = n1.doubleValue(), d2 = n2.doubleValue();
    return ThreeState.fromBoolean(l1 == l2 && (d1 == d2 || Double.isNaN(d1) && Double.isNaN(d2)));
  }

  /**
   * Needs two non-null arrays of the same class. Only byte[] and char[] are compared by content;
   * other array types stay UNSURE and so end up unequal in valuesEqual.
   */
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

  /**
   * Two ClobInfos are equal only when neither is truncated and their data match; a ClobInfo
   * against a String compares data unless truncated. A truncated CLOB therefore gives a firm NO
   * rather than UNSURE.
   */
  private static ThreeState clobEquals(Object v1, Object v2) {
    LobInfo.ClobInfo info1 = ObjectUtils.tryCast(v1, LobInfo.ClobInfo.class);
    LobInfo.ClobInfo info2 = ObjectUtils.tryCast(v2, LobInfo.ClobInfo.class);
    if (info1 != null && info2 != null) {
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

  /**
   * A truncated CLOB holds only part of its text, so it is never reported equal to anything.
   */
  private static boolean clobStringEquals(@NotNull LobInfo.ClobInfo lob, @Nullable String s) {
    return !lob.isTruncated() && Objects.equals(lob.data, s);
  }

  /**
   * Either argument null gives null; a non-null data source is cast to DbDataSourceElementImpl
   * before the lookup.
   */
  public static @Nullable DbElement findElement(@Nullable DbDataSource dataSource, @Nullable DasObject object) {
    return dataSource == null || object == null ? null : ((DbDataSourceElementImpl)dataSource).findElement(object);
  }

  /**
   * Statements meant for execution: references qualified and identifiers quoted.
   */
  public static @NotNull DdlBuilder createBuilderForExec(@NotNull DatabaseDialectEx dialect) {
    return new DdlBuilder().withDialect(dialect).qualifyReferences(true).quoteIdentifiers(true);
  }

  /**
   * No object is given, so the builder takes no casing from a data source.
   */
  public static @NotNull DdlBuilder createBuilderForUIExec(@NotNull Dbms dbms) {
    return createBuilderForUIExec(dbms, null);
  }

  public static @NotNull DdlBuilder createBuilderForUIExec(@NotNull DatabaseDialectEx dialect) {
    return createBuilderForUIExec(dialect, null);
  }

  /**
   * Resolves the dialect for the Dbms first, then builds as the dialect overload does.
   */
  public static @NotNull DdlBuilder createBuilderForUIExec(@NotNull Dbms dbms, @Nullable DasObject object) {
    DatabaseDialectEx dialect = getDatabaseDialect(dbms);
    return createBuilderForUIExec(dialect, object);
  }

  /** SELECT * FROM the table. */
  public static @NotNull DdlBuilder createSelectAllQuery(@NotNull DatabaseTableLongInfo table, @NotNull DatabaseDialectEx dialect) {
    return createBuilderForUIExec(dialect).keyword("SELECT").space().symbol("*").space().keyword("FROM").space().qualifiedRef(table);
  }

  /**
   * SELECT * FROM the table WHERE each column equals its value (joined by AND): numbers and booleans as written, other values
   * as quoted strings (quotes doubled), null as IS NULL. The row limit is left to whoever loads the rows.
   */
  public static @NotNull DdlBuilder createSelectAllQuery(@NotNull DatabaseTableLongInfo table, @NotNull DatabaseDialectEx dialect, int limit,
                                                         @NotNull List<String> columns, @NotNull List<Object> values) {
    DdlBuilder builder = createSelectAllQuery(table, dialect);
    // With no columns the query stays a bare SELECT *, and the values list is ignored.
    return columns.isEmpty() ? builder : appendKeyCriteria(builder.space().keyword("WHERE").space(), columns, values);
  }

  /** Each column equal to its value, joined by AND, written as createSelectAllQuery writes them. */
  public static @NotNull DdlBuilder appendKeyCriteria(@NotNull DdlBuilder builder, @NotNull List<String> columns, @NotNull List<?> values) {
    // Columns and values are paired by index, so values needs at least as many entries as columns.
    // Example: columns [id, name] with values [7, "O'Neil"] gives id = 7 AND name = 'O''Neil'; a
    // null value gives name IS NULL.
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

  /**
   * Registry flag, off by default; when on, createBuilderForUIExec stops qualifying references
   * with their schema.
   */
  public static boolean omitSchemaQualifier() {
    return Registry.is("database.query.generation.omit.schema.qualifier", false);
  }

  /**
   * Starts from the execution builder, then turns quoting off and qualification off when
   * omitSchemaQualifier is set. When the object sits under a DbDataSource, that element sets
   * identifier casing.
   */
  public static @NotNull DdlBuilder createBuilderForUIExec(@NotNull DatabaseDialectEx dialect, @Nullable DasObject object) {
    DdlBuilder builder = createBuilderForExec(dialect)
      .qualifyReferences(!omitSchemaQualifier())
      .quoteIdentifiers(false);
    DbElement element = getDbElement(object);
    return element != null ? builder.withCasingFor(element) : builder;
  }

  /**
   * Takes the DbDataSource found by DasUtil.getParentOfClass; null object or no such parent gives
   * null.
   */
  private static @Nullable DbElement getDbElement(@Nullable DasObject object) {
    return DasUtil.getParentOfClass(object, DbDataSource.class, false);
  }

  /**
   * Parses the query in the Dbms SQL dialect and collects every identifier name in it. If parsing
   * gives no expression, the alias is returned unchanged. Otherwise numbered suffixes are tried
   * until one is free.
   */
  public static @NotNull String findFreeAlias(@NotNull Project project, @NotNull Dbms dbms, @NotNull String query, @NotNull String alias) {
    SqlResultSetExpression expression = DbSqlUtil.parseSqlQuery(project, DbSqlUtilCore.getSqlDialect(dbms), query, null);
    if (expression == null) return alias;

    Set<String> names = SyntaxTraverser.psiTraverser(expression).filter(SqlIdentifier.class)
      .transform((e) -> e.getName()).toSet();
    String result = alias;
    // Trace with alias "t" and names {t, t1}: "t" is taken, so result becomes "t1" (index 1); that
    // is taken too, so result becomes "t2", which is free and returned.
    for (int index = 1; names.contains(result); result = alias + index++) {
    }

    return result;
  }

  /**
   * Fetches up to size rows, each value capped at the per-value byte limit from DatabaseSettings,
   * and numbers rows from 1. title is a format pattern given the row count, e.g. "%d rows" becomes
   * "3 rows", written before the extracted table.
   */
  public static void resultSetToString(final String title,
                                       final RemoteResultSet resultSet,
                                       int size,
                                       final Dbms dbms,
                                       final DataExtractor.Text extractor,
                                       final CharOut out) throws Exception {
    final DataConsumer.Column[] columns = JdbcEngine.getColumnDescriptors(resultSet, dbms);
    int maxLobLength = DatabaseSettings.getSettings().getBytesLimitPerValue();
    RemoteResultSet.DataRetrievingOptions options = new RemoteResultSet.DataRetrievingOptions(size, maxLobLength, false);
    List<Object[]> data = resultSet.getObjects(options);
    List<DataConsumer.Row> rows = new ArrayList<>(data.size());
    // An empty result writes nothing, not even the title.
    if (data.isEmpty()) return;
    for (int i = 0; i < data.size(); i++) {
      rows.add(DataConsumer.Row.create(i + 1, data.get(i)));
    }
    out.append(String.format(title, data.size()));
    ExtractorsUtil.extract(out, dbms, Arrays.asList(columns), extractor, rows);
  }

  /**
   * Only LocalDataSource delegates can be connected; others always report false.
   */
  public static boolean isConnected(@NotNull DbElement element) {
    Object delegate = element.getDelegate();
    Project project = element.getProject();
    return delegate instanceof LocalDataSource && isConnected(project, ((LocalDataSource)delegate));
  }

  /**
   * @return <code>null</code> if a suitable domain could not be found
   */
  public static @Nullable Domain getDomain(@Nullable DasTypedObject column) {
    if (column == null) return null;
    // The registry is chosen by the column's Dbms, and the domain is looked up from the column's
    // type name alone.
    DomainRegistry registry = BaseDomainRegistry.get(DbImplUtilCore.getDbms(column), null);
    return registry == null ? null : registry.getDomain(new TypeNameColumnDescriptor(column.getDataType().typeName));
  }

  public static boolean isConnected(@NotNull Project project, @NotNull LocalDataSource delegate) {
    // Connected means the project's JDBC driver manager holds at least one active configuration
    // for this data source.
    return !JdbcDriverManager.getDriverManager(project).getActiveConfigurations(delegate).isEmpty();
  }

  /**
   * Counts active connections across the whole connection manager whose connection point belongs
   * to this exact data source instance (compared by identity).
   */
  public static int getActiveConnectionCount(@NotNull LocalDataSource delegate) {
    int result = 0;
    for (DatabaseConnection connection : DatabaseConnectionManager.getInstance().getActiveConnections()) {
      if (delegate == connection.getConnectionPoint().getDataSource()) {
        result++;
      }
    }
    return result;
  }

  public static boolean canConnectTo(@Nullable DbElement element) {
    // A null element, or one whose data source delegate is not a LocalDataSource, cannot connect.
    Object ds = element == null ? null : element.getDataSource().getDelegate();
    return ds instanceof LocalDataSource && canConnectTo((LocalDataSource)ds);
  }

  public static boolean isInLocalDataSource(@Nullable DbElement element) {
    Object ds = element == null ? null : element.getDataSource().getDelegate();
    return ds instanceof LocalDataSource;
  }

  public static boolean hasDriverFiles(@NotNull LocalDataSource dataSource) {
    return !dataSource.getClasspathElements().isEmpty();
  }

  /**
   * All three must be present: a non-blank URL, at least one classpath element and a non-blank
   * driver class. Example: a URL with no driver files gives false.
   */
  public static boolean canConnectTo(@NotNull LocalDataSource dataSource) {
    if (StringUtil.isEmptyOrSpaces(dataSource.getUrl())) return false;
    if (!hasDriverFiles(dataSource)) return false;
    String driverClass = dataSource.getDriverClass();
    return !StringUtil.isEmptyOrSpaces(driverClass);
  }

  public static boolean canConnectToAndModify(@Nullable DbElement element) {
    // Also requires a writable element that is not busy with a running data import.
    return element != null && element.isWritable() && canConnectTo(element) && !DataImporter.isBusy(element);
  }

  public static boolean canModify(@Nullable DbElement element) {
    return element != null && element.isWritable() && !DataImporter.isBusy(element);
  }

  /**
   * Returns null for data sources that are not local. Otherwise opens a session connection whose
   * search path is the element's namespace, then sets the connection's catalog to the element's
   * catalog through JdbcNativeUtil.performSafe. The caller receives the guarded reference to the
   * open connection.
   */
  public static @Nullable GuardedRef<DatabaseConnection> getDatabaseConnection(@NotNull DbElement element, @NotNull DatabaseDepartment department)
    throws Exception {
    Object ds = element.getDataSource().getDelegate();
    if (!(ds instanceof LocalDataSource)) return null;
    SearchPath path = SearchPath.of(ObjectPaths.of(DasUtil.getNamespace(element)));
    Project project = element.getProject();
    LocalDataSource localDataSource = (LocalDataSource)ds;
    GuardedRef<DatabaseConnection> connection =
      DatabaseSessionManager.facade(project, localDataSource, null, path, false, null, department).connect();
    JdbcNativeUtil.performSafe(() -> connection.get().getRemoteConnection().setCatalog(DasUtil.getCatalog(element)));
    return connection;
  }

  /**
   * Treats the remote side as gone when the cause chain holds a ConnectException, or an
   * UnmarshalException whose direct cause is an EOFException.
   */
  public static boolean isRemoteProcessDown(@NotNull Throwable e) {
    if (ExceptionUtil.findCause(e, ConnectException.class) != null) return true;
    UnmarshalException unmarshal = ExceptionUtil.findCause(e, UnmarshalException.class);
    return unmarshal != null && unmarshal.getCause() instanceof EOFException;
  }

  /**
   * The column descriptor and parameter index become a ColumnInfo, and the value is converted by
   * prepareValue before binding.
   */
  public static void setStatementParameter(@NotNull RemotePreparedStatement statement,
                                           @NotNull ColumnDescriptor column,
                                           @Nullable Object value,
                                           @NotNull Dbms dbms,
                                           boolean needsEscaping,
                                           int idx) throws Exception {

    ColumnInfo info = new ColumnInfo(column.getJavaClassName(), column.getTypeName(), column.getType(), idx);
    statement.setObject(prepareValue(dbms, value), info, needsEscaping, idx);
  }

  /**
   * An element not attached to a model reports Dbms.UNKNOWN.
   */
  public static @NotNull Dbms getDbms(@NotNull BasicElement element) {
    BasicModel model = element.getModel();
    return model == null ? Dbms.UNKNOWN : model.getDbms();
  }

  public static @NotNull ModelHelper getModelHelper(@NotNull BasicElement element) {
    return ObjectUtils.tryCast(DbImplUtilCore.getModelHelper(element), ModelHelper.class);
  }

  public static @NotNull ModelHelper getModelHelper(@NotNull Dbms dbms) {
    return ObjectUtils.tryCast(DbImplUtilCore.getModelHelper(dbms), ModelHelper.class);
  }

  /**
   * Null element gives null; otherwise the element is cast to BasicModMixinElement and the family
   * for the kind is returned only if it is a ModFamily.
   */
  @SuppressWarnings("unchecked")
  public static <T extends BasicModElement> ModFamily<T> familyOf(@Nullable BasicModElement element, @NotNull ObjectKind kind) {
    ModFamily<?> res = element == null ? null : ((BasicModMixinElement)element).familyOf(kind);
    return res instanceof ModFamily ? (ModFamily<T>)res : null;
  }

  @SuppressWarnings("ConstantConditions")
  public static void resolveKey(@NotNull BasicModForeignKey fkey, @NotNull List<String> refColNames) {
    if (refColNames.isEmpty()) {
      fkey.setRefKeyName(null);
      return;
    }

    BasicTableOrView table = fkey.getRefTable();
    if (table != null) for (BasicKey key : JBIterable.from(table.familyOf(ObjectKind.KEY)).filter(BasicKey.class)) {
      if (refColNames.equals(key.getColNames())) {
        fkey.setRefKeyName(key.getName());
        return;
      }
    }
    fkey.setRefKeyName(null);
  }

  public static boolean isSchemaDbMode(BasicModModel model, Dbms family) {
    // MySQL-family models whose root has no DATABASE family treat schemas as databases.
    return model.getRoot().familyOf(ObjectKind.DATABASE) == null && family.isMysql();
  }

  /**
   * Turns grid values into what the JDBC layer binds. Checks run in order, so JdbcInjectable
   * values produce their own injection first. Image, text and bit-string values become their
   * bytes, dates go through prepareDate, and anything else passes through unchanged.
   */
  public static @Nullable Object prepareValue(@NotNull Dbms family, @Nullable Object value) {
    if (value == null || value == ReservedCellValue.NULL) return null;
    if (value instanceof JdbcInjectable) return ((JdbcInjectable)value).injection(family);
    if (value instanceof ObjectFormatter.ImageInfo) return ((ObjectFormatter.ImageInfo)value).bytes;
    if (value instanceof ObjectFormatter.TextInfo) return ((ObjectFormatter.TextInfo)value).bytes;
    if (value instanceof BitString) return ((BitString)value).getBytes();
    if (value instanceof Date) return prepareDate((Date)value);
    return value;
  }

  /**
   * Timestamp and Time keep their precision and pass through; any other Date, java.sql.Date
   * included, becomes a DateInjection of an SQL date.
   */
  private static @NotNull Object prepareDate(@NotNull Date value) {
    return value instanceof Timestamp || value instanceof Time ? value : new JdbcInjection.DateInjection(JdbcNativeUtil.createSqlDate(value));
  }

  public static boolean canInsertBlob(@NotNull DataGrid grid, @NotNull ModelIndex<DataConsumer.Row> row, @NotNull ModelIndex<DataConsumer.Column> column) {
    // True only when the JDBC type guessed for editing this cell is one of the four codes listed.
    int type = GridCellEditorsUtil.guessJdbcTypeForEditing(grid, row, column);
    return type == -2 || type == 2004 || type == -4 || type == -3;
  }

  public static boolean canInsertClob(@NotNull DataGrid grid, @NotNull ModelIndex<DataConsumer.Row> row, @NotNull ModelIndex<DataConsumer.Column> column) {
    // True only when the JDBC type guessed for editing this cell is one of the nine codes listed.
    int type = GridCellEditorsUtil.guessJdbcTypeForEditing(grid, row, column);
    return type == 2005 || type == 2011 || type == -1 ||
           type == -16 || type == -15 || type == 1 || type == 12 ||
           type == -9 || type == 2009;
  }

  /**
   * NOTE: uses default encoding in case when none was detected
   *
   * @param virtualFile potentially large file
   */
  public static LobInfo.FileClobInfo clobFromFile(@NotNull VirtualFile virtualFile) {
    // With no encoding reported, the charset name passed on is null.
    Charset encoding = EncodingManager.getInstance().getEncoding(virtualFile, true);
    String charset = encoding == null ? null : encoding.name();
    // The VirtualFile path is used as a java.io.File path, so the content is read from the local
    // file system rather than through the VFS.
    File file = new File(virtualFile.getPath());
    return new LobInfo.FileClobInfo(file, charset);
  }

  public static @NotNull LobInfo.FileBlobInfo blobFromFile(@NotNull VirtualFile virtualFile) {
    return new LobInfo.FileBlobInfo(new File(virtualFile.getPath()));
  }

  /** Runs the query and appends its first rows (up to the count) as an HTML table of column names and values (nothing when it gives none), or its error. */
  public static void tryLoadFirstNRows(java.sql.Connection connection, String query, StringBuilder out, int count) {
    // Statement and result set are closed by try-with-resources; any SQLException from running or
    // reading becomes an HTML error note in out.
    try (java.sql.Statement statement = connection.createStatement(); java.sql.ResultSet rows = statement.executeQuery(query)) {
      java.sql.ResultSetMetaData meta = rows.getMetaData();
      int n = 0;
      // n counts emitted rows and stops at count or at the end of the data. The header row is
      // written only before the first data row, so an empty result writes nothing.
      for (; n < count && rows.next(); n++) {
        if (n == 0) {
          out.append("<table><tr>");
          // Column labels and values are XML-escaped; a null value prints as the text null through
          // String.valueOf.
          for (int i = 1; i <= meta.getColumnCount(); i++) out.append("<th>").append(StringUtil.escapeXml(meta.getColumnLabel(i))).append("</th>");
          out.append("</tr>");
        }
        out.append("<tr>");
        for (int i = 1; i <= meta.getColumnCount(); i++) out.append("<td>").append(StringUtil.escapeXml(String.valueOf(rows.getObject(i)))).append("</td>");
        out.append("</tr>");
      }
      // The table is closed only if it was opened, which happens only when at least one row was
      // written.
      if (n > 0) out.append("</table>");
    }
    catch (SQLException e) {
      exceptionToHtml(e, "Query failed", out);
    }
  }

  /**
   * Uses an empty title; any failure, not only SQL errors, is written to sb as an HTML error note.
   */
  public static void tryLoadFirstNRows(final DatabaseConnection connection, String query, final StringBuilder sb, final int rows) {
    try {
      tryLoadFirstNRows("", connection, query, CharOut.Util.newSink(sb), rows);
    }
    catch (Exception e) {
      exceptionToHtml(e, "Unable to load table data", sb);
    }
  }

  /**
   * A null connection writes nothing. The query runs through SmartStatements, and its result is
   * rendered as an HTML table with a formatter that turns images into image-reference tags and
   * escapes other text.
   */
  public static void tryLoadFirstNRows(final String title,
                                       final DatabaseConnection connection,
                                       final String query,
                                       final CharOut sb,
                                       final int rows) throws Exception {
    if (connection == null) return;

    SmartStatements.poweredBy(connection).simple().noisy().execute(query, StandardExecutionMode.QUERY, StandardResultsProcessors.results(rs -> {
      final ObjectFormatter converter = new ObjectFormatter() {
        @Override
        public @Nullable String objectToString(@Nullable Object o, DataConsumer.Column column, final Dbms dbms, @NotNull Mode mode) {
          Object converted = objectToObject(o, column, dbms);
          // Image bytes are stripped before text formatting, and the resulting text is wrapped in
          // an image reference tag.
          if (converted instanceof ImageInfo) {
            ImageInfo info = (ImageInfo)converted;
            String s = super.objectToString(info.stripBytes(), column, dbms, mode);
            return DataGridDocumentationProvider.createImageRefTag(info, s);
          }
          String s = super.objectToString(converted, column, dbms, mode);

          return HtmlValuesExtractor.escapeChars(s);
        }
      };
      // Throws NullPointerException if the documentation colour key resolves to no colour.
      Color color = Objects.requireNonNull(EditorColorsUtil.getGlobalOrDefaultColor(DocumentationComponent.COLOR_KEY));
      final HtmlValuesExtractor extractor = new DisplayHtmlValuesExtractor(color, converter);
      resultSetToString(title, rs, rows, connection.getDbms(), extractor, sb);
    }));
  }


  /**
   * Appends the label, a colon, a line break, and the exception's toString escaped inside code
   * tags; returns the same builder for chaining.
   */
  public static StringBuilder exceptionToHtml(Exception e, String str, StringBuilder sb) {
    sb.append(str).append(":<br>");
    sb.append("<code>").append(StringUtil.escapeXmlEntities(String.valueOf(e))).append("</code><br>");
    return sb;
  }

  /**
   * Fetches the view body text and reshapes it per Dbms: MySQL, Postgres and Oracle rebuild a full
   * CREATE VIEW around it; Derby prepends a DROP; Microsoft turns the first CREATE into ALTER;
   * Sybase prepends a DROP followed by GO; H2 inserts OR REPLACE. Text already in sb before the
   * call is left untouched.
   */
  public static void tryLoadViewDefinition(final ConnectionProvider provider, @NotNull final DbTable element, final StringBuilder sb)
    throws Exception {
    DatabaseDialectEx dialect = getDatabaseDialect(element);
    if (!dialect.supportsViewDefinition()) return;
    try {
      // The finally block releases the provider on every exit from this try, this early return
      // included.
      if (!provider.acquire()) return;
      final Dbms dbms = element.getDataSource().getDbms();
      Pair<String, ConcatenationProps> query = dialect.sqlViewDefinition(element);
      if (query == null) return;

      // Marks where fetched text starts so that only that part is reshaped; if nothing was
      // fetched, no DBMS-specific change applies.
      int initialLength = sb.length();
      // forcedColumn 0 means every column of every row is joined, using the separators and
      // trimming from the dialect's ConcatenationProps.
      concatStringResults(provider.getConnection(), dbms, 0, query.first, sb, query.second);
      if (sb.length() > initialLength) {
        if (dbms.isMysql() || dbms.isPostgres() || dbms.isOracle()) {
          DdlBuilder builder = DatabaseDialogsHelper.createDdlBuilder(element, false);
          // The fetched body is replaced wholesale by the dialect's full CREATE VIEW statement
          // built around it.
          String fullDefinition = dialect.sqlCreateView(builder, element, sb.substring(initialLength)).getStatement();
          sb.setLength(initialLength);
          sb.append(fullDefinition);
        }
        else if (dbms.isDerby()) {
          DdlBuilder builder = DatabaseDialogsHelper.createDdlBuilder(element, false);
          sb.insert(initialLength, dialect.sqlDropView(builder, element, true).getStatement() + ";\n");
        }
        else if (dbms.isMicrosoft()) {
          replaceTokenInDefinition(element, sb, dbms, SqlCreateViewStatement.class, SqlCommonKeywords.SQL_CREATE, SqlCommonKeywords.SQL_ALTER);
        }
        else if (dbms.isSybase()) {
          DdlBuilder builder = DatabaseDialogsHelper.createDdlBuilder(element, false);
          sb.insert(initialLength, dialect.sqlDropView(builder, element, true).newLine().keyword("GO").getStatement() + "\n");
        }
        else if (dbms.isH2()) {
          // Inserts after the first seven characters, so the fetched text is expected to start
          // with "CREATE " for the result to read CREATE OR REPLACE.
          sb.insert(initialLength + "CREATE ".length(), "OR REPLACE ");
        }
      }
    }
    finally {
      provider.release();
    }
  }

  public static DasNamespace getSearchPathObjectForSwitch(@NotNull DbDataSource dataSource, @Nullable DasObject dasObject) {
    return getSearchPathObjectForSwitch(getMaybeLocalDataSource(dataSource), getDatabaseDialect(dataSource), dasObject);
  }

  /**
   * Null object gives null. With automatic schema control, or no local data source, the dialect's
   * search path object is returned. Otherwise only Postgres switches, and only at database level:
   * a database object is returned as is, a schema yields its parent namespace, and anything else
   * yields the found object. Example: schema public in database d gives d.
   */
  public static DasNamespace getSearchPathObjectForSwitch(@Nullable LocalDataSourceCore dataSource, @NotNull DatabaseDialectEx dialect,
                                                          @Nullable DasObject dasObject) {
    if (dasObject == null) return null;
    SchemaControl control = dataSource == null ? SchemaControl.AUTOMATIC : dataSource.getSchemaControl();
    if (control != SchemaControl.AUTOMATIC) {
      if (!dialect.getDbms().isPostgres()) return null;
      DasNamespace object = getSearchPathObject(dialect, dasObject);
      if (dasObject.getKind() == ObjectKind.DATABASE) {
        return ObjectUtils.tryCast(dasObject, DasNamespace.class);
      }
      if (object != null && object.getKind() == ObjectKind.SCHEMA) {
        return ObjectUtils.tryCast(object.getDasParent(), DasNamespace.class);
      }
      return object;
    }
    return getSearchPathObject(dialect, dasObject);
  }

  public static DasNamespace getSearchPathObjectForSwitch(@Nullable DbElement element) {
    return element == null ? null : getSearchPathObjectForSwitch(element.getDataSource(), element);
  }


  /**
   * SQLite uses the schema ancestor. Otherwise the dialect's search path kind is mapped to the
   * first list of kinds from the meta model's paths to root (or to that kind alone), and the walk
   * goes up from the object returning the first node whose kind is in that list. A dialect with no
   * search path kind gives null.
   */
  public static @Nullable ObjectPath getSearchPathObject(@NotNull Dbms dbms, @Nullable ObjectPath objectPath) {
    if (objectPath == null) return null;
    if (dbms.isSqlite()) {
      return objectPath.findParent(ObjectKind.SCHEMA, false);
    }
    ObjectKind kind = getDatabaseDialect(dbms).getSearchPathObjectKind();
    List<ObjectKind> path = kind == null ? null : (List<ObjectKind>)getMetaModel(dbms).getPathsToRoot(kind).first();
    List<ObjectKind> pathsToRoot = path == null ? Collections.singletonList(kind) : path;
    // The walk starts at the object itself, so for table → schema → database with SCHEMA in the
    // list, the schema is found before the database.
    return kind == null ? null : JBIterable
      .generate(objectPath, (parent) -> parent.parent)
      .find(o -> pathsToRoot.contains(o.kind));
  }

  public static @Nullable DasNamespace getSearchPathObject(@Nullable DbElement element) {
    // The result is cast to DasNamespace, so the found object must be one.
    return element == null ? null : (DasNamespace)getSearchPathObject(getDatabaseDialect(element), element);
  }

  /**
   * The dialect helper is tried first; a non-empty result is appended as is and ends the call.
   * Otherwise, when the dialect supports it, the definition query is run and the text is turned
   * into a runnable script per Dbms. It is then trimmed and ended with GO for Transact-SQL, or
   * with a semicolon if it lacks one; e.g. "select 1" becomes "select 1;".
   */
  public static void tryLoadProcedureDefinition(@NotNull final ConnectionProvider provider,
                                                @NotNull final DbRoutine element,
                                                @NotNull final StringBuilder sb) throws Exception {
    DatabaseDialectEx dialect = getDatabaseDialect(element);
    if (!(dialect instanceof DatabaseDialectEx)) return;
    try {
      if (!provider.acquire()) return;
      try {
        DatabaseDialectHelper helper = DatabaseDialectHelper.geInstance(dialect);
        String fromDialect = helper.tryToLoadProcedureDefinition(element, provider.getConnection());
        if (StringUtil.isNotEmpty(fromDialect)) {
          sb.append(fromDialect);
          return;
        }
      }
      catch (Exception e) {
        // A helper failure propagates only when there is no query fallback; otherwise it is
        // ignored and the fallback below runs.
        if (!dialect.supportsProcedureDefinition()) {
          throw e;
        }
      }

      if (!dialect.supportsProcedureDefinition()) return;

      final Dbms dbms = getDbms(element);
      Pair<String, ConcatenationProps> query = dialect.sqlProcedureDefinition(element);

      // Results are collected into a fresh builder so they can be prefixed before being appended
      // to sb.
      StringBuilder definition = concatStringResults(provider.getConnection(), dbms, query.first, 0, new StringBuilder(), query.second);
      if (StringUtil.isEmptyOrSpaces(definition.toString())) return;

      DdlBuilder builder = DatabaseDialogsHelper.createDdlBuilder(element, false);

      if (dbms.isOracle()) {
        definition.insert(0, builder.keywords("create", "or", "replace").space().getStatement());
      }
      else if (dbms.isH2()) {
        // Wraps the body as CREATE ALIAS with the qualified name and $$ quoting on both sides.
        definition
          .insert(0, builder.keywords("create", "alias").space().qualifiedRef(element).space().keyword("as").space().symbol("$$").getStatement())
          .append("$$");
      }
      else if (dbms.isDb2()) {
        // Prefixes a drop of the procedure, terminated with a semicolon and newline, so the script
        // can be rerun.
        definition.insert(0, dialect.sqlDropProcedure(builder, element).getStatement() + ";\n");
      }
      else if (dbms.isMicrosoft()) {
        replaceTokenInDefinition(element, definition, dbms, SqlCreateStatement.class, SqlCommonKeywords.SQL_CREATE, SqlCommonKeywords.SQL_ALTER);
      }
      else if (dbms.isSybase()) {
        // Chooses between dropping a function or a procedure by whether the trimmed definition
        // starts with "create function", ignoring case, then adds the qualified name and a go line
        // before the text.
        builder.keyword("drop").space()
          .keyword(StringUtil.startsWithIgnoreCase(definition.toString().trim(), "create function") ? "function" : "procedure").space();
        dialect.qualifiedIdentifier(builder, element.getName(), element, element);
        builder.newLine();
        builder.keyword("go").newLine();
        definition.insert(0, builder.getStatement());
      }

      String trim = definition.toString().trim();
      sb.append(trim);
      // The terminator is chosen separately from the branches above: Transact-SQL dialects get a
      // fresh newline and go, others get a semicolon unless the text already ends with one.
      if (dbms.isTransactSql()) {
        sb.append(DatabaseDialogsHelper.createDdlBuilder(element, false).clear().newLine().keyword("go").getStatement());
      }
      else if (!trim.endsWith(";")) sb.append(";");
    }
    finally {
      provider.release();
    }
  }

  /**
   * Parses the text as a read-only SQL file in the Dbms dialect and finds the first fromToken
   * keyword at or after the first defClazz node, so a matching keyword earlier in the text is not
   * changed. Its text becomes toToken's text, passed through the Case derived from the original
   * keyword (Case.EXACT when none is derived). Unparsed or unmatched text is left unchanged.
   */
  private static void replaceTokenInDefinition(@NotNull DbElement element,
                                               @NotNull StringBuilder sb,
                                               @NotNull Dbms dbms,
                                               @NotNull Class<? extends SqlDefinition> defClazz,
                                               @NotNull SqlTokenType fromToken,
                                               @NotNull SqlTokenType toToken) {

    SqlFile psi = SqlPsiFacade.getInstance(element.getProject()).createROFile(DbSqlUtilCore.getSqlDialect(dbms), sb.toString());
    SyntaxTraverser<PsiElement> st = SyntaxTraverser.psiTraverser(psi);
    PsiElement keyword = st.traverse().skipWhile(Conditions.notInstanceOf(defClazz))
      .filter(Conditions.compose(st.api.TO_TYPE, Conditions.equalTo(fromToken)))
      .first();
    if (keyword != null) {
      TextRange range = st.api.rangeOf(keyword);
      int start = range.getStartOffset();
      int end = range.getEndOffset();
      String replacement = ObjectUtils.notNull(Case.forString(sb.substring(start, end)), Case.EXACT).apply(toToken.toString());
      sb.replace(start, end, replacement);
    }
  }

  public static boolean isEditableTable(@NotNull Dbms dbms, @Nullable ObjectKind kind) {
    // Delegates to the DmlHelper extension registered for the Dbms.
    return DmlHelper.Companion.getEP().forDbms(dbms).isEditableTable(kind);
  }

  public static @NotNull MetaModel getMetaModel(@NotNull DbElement element) {
    DbDataSource dataSource = element.getDataSource();
    return getMetaModel(dataSource);
  }

  public static @NotNull MetaModel getMetaModel(@NotNull DbDataSource dataSource) {
    return getMetaModel((DasDataSource)dataSource);
  }

  /**
   * Uses the meta model of the data source's own model when it is a BaseModel; otherwise falls
   * back to the one for its Dbms.
   */
  public static @NotNull MetaModel getMetaModel(@NotNull DasDataSource dataSource) {
    BaseModel model = ObjectUtils.tryCast(dataSource.getModel(), BaseModel.class);
    if (model != null) return model.getMetaModel();
    return getMetaModel(dataSource.getDbms());
  }

  public static @NotNull DatabaseDialectEx getDatabaseDialect(@NotNull DbElement element) {
    return (DatabaseDialectEx)DbImplUtilCore.getDatabaseDialect(element);
  }

  public static @NotNull Dbms getDbms(@NotNull JdbcConsole console) {
    return console.getDataSource().getDbms();
  }

  /**
   * Pseudo-supported systems always count as generic; otherwise both the SQL dialect and the
   * database dialect must be the generic ones.
   */
  public static boolean isGenericSupport(Dbms dbms) {
    if (dbms.in(Dbms.PSEUDO_SUPPORTED)) {
      return true;
    }
    DatabaseDialectEx db = getDatabaseDialect(dbms);
    SqlLanguageDialect sql = DbSqlUtilCore.getSqlDialect(dbms);
    return SqlDialects.isGenericDialect(sql) && DatabaseDialects.isGenericDialect(db);
  }

  public static @NotNull DatabaseDialectEx getDatabaseDialect(@NotNull JdbcConsole console) {
    return getDatabaseDialect(console.getDataSource());
  }

  public static @NotNull DatabaseDialectEx getDatabaseDialect(@NotNull RawConnectionConfig connectionInfo) {
    // Falls back to the generic dialect when nothing can be guessed from the connection settings.
    return (DatabaseDialectEx)ObjectUtils.notNull(guessDatabaseDialect(connectionInfo), DatabaseDialects.getGenericDialect());
  }

  protected static @Nullable DatabaseDialectEx guessDatabaseDialect(@Nullable Dbms dbms) {
    return ObjectUtils.tryCast(DbImplUtilCore.guessDatabaseDialect(dbms), DatabaseDialectEx.class);
  }

  public static @Nullable DatabaseDialect guessDatabaseDialect(@Nullable DasObject object) {
    return guessDatabaseDialect(guessDbms(object));
  }

  /**
   * Unwraps a DbElement to its delegate. A model element reports its model's Dbms, an SQL PSI
   * element reports the Dbms of its file's SQL dialect, and anything else (or no model, or a
   * non-SQL language) gives null.
   */
  public static @Nullable Dbms guessDbms(@Nullable DasObject object) {
    Object o = object instanceof DbElement ? ((DbElement)object).getDelegate() : object;
    Dbms dbms;
    if (o instanceof BasicElement) {
      BasicModel model = ((BasicElement)o).getModel();
      dbms = model == null ? null : model.getDbms();
    }
    else if (o instanceof SqlElement) {
      Language language = ((SqlElement)o).getContainingFile().getLanguage();
      dbms = language instanceof SqlLanguageDialect ? ((SqlLanguageDialect)language).getDbms() : null;
    }
    else {
      dbms = null;
    }
    return dbms;
  }

  public static boolean hasUniqueIndex(@NotNull DasTable table) {
    // True if at least one INDEX child is a DasIndex marked unique.
    return table.getDasChildren(ObjectKind.INDEX).filter(index ->index instanceof DasIndex && ((DasIndex)index).isUnique()).isNotEmpty();
  }

  public static boolean supportsDynamicSchemaSwitching(@NotNull LocalDataSource dataSource) {
    DatabaseDialectEx dialect = guessDatabaseDialect(dataSource);
    // False only when a dialect is guessed, the Dbms is in the MySQL family and the data source is
    // read-only; e.g. a writable MySQL source gives true.
    return dialect == null || !dataSource.getDbms().isMysql() || !dataSource.isReadOnly();
  }

  /**
   * spec selects the package specification query rather than the body query. A result starting
   * with "package" or "PACKAGE" (case-sensitive, so "Package" is not matched) gets a CREATE OR
   * REPLACE prefix in the casing of its first word.
   */
  public static void tryLoadPackageDefinition(final ConnectionProvider provider,
                                              @NotNull final DbPackage element,
                                              final boolean spec,
                                              final StringBuilder sb) throws Exception {
    DatabaseDialectEx dialect = getDatabaseDialect(element);
    if (!dialect.supportsPackageDefinition()) return;
    final Dbms dbms = element.getDataSource().getDbms();
    try {
      if (!provider.acquire()) return;
      Pair<String, ConcatenationProps> query =
        spec ? dialect.sqlPackageDefinition(element) : dialect.sqlPackageBodyDefinition(element);
      StringBuilder def = concatStringResults(provider.getConnection(), dbms, query.first, 0, new StringBuilder(), query.second);
      // Math.min keeps the substring valid for texts shorter than seven characters; an empty
      // result gives an empty sample and falls back to Case.EXACT.
      Case caseMode = ObjectUtils.notNull(Case.forString(def.substring(0, Math.min(def.length(), 7))), Case.EXACT);
      if (StringUtil.startsWith(def, "package") || StringUtil.startsWith(def, "PACKAGE")) {
        def.insert(0, caseMode.apply("CREATE OR REPLACE "));
      }
      sb.append(def);
    }
    finally {
      provider.release();
    }
  }

  /**
   * The DROP statement is built before the provider is acquired and placed in front of the fetched
   * definition. sb gets the combined text only if the provider could be acquired and the query
   * ran.
   */
  public static void tryLoadSequenceDefinition(final ConnectionProvider provider,
                                               final DbTable element,
                                               final StringBuilder sb) throws Exception {
    DatabaseDialectEx dialect = getDatabaseDialect(element);
    if (!dialect.supportsSequenceDefinition()) return;
    final Dbms dbms = element.getDataSource().getDbms();
    StringBuilder builder = new StringBuilder();
    String drop = dialect.sqlDropSequence(DatabaseDialogsHelper.createDdlBuilder(element, false), element, false).getStatement() + ";\n";
    builder.append(drop);
    try {
      if (!provider.acquire()) return;

      Pair<String, ConcatenationProps> query = dialect.sqlSequenceDefinition(element);
      concatStringResults(provider.getConnection(), dbms, query.first, 0, builder, query.second);
      sb.append(builder);
    }
    finally {
      provider.release();
    }
  }

  /**
   * Only non-blank text from the dialect helper is appended.
   */
  public static void tryLoadTableDefinition(final ConnectionProvider provider, final DbTable element, final StringBuilder sb) throws Exception {
    DatabaseDialectEx dialect = getDatabaseDialect(element);
    if (!(dialect instanceof DatabaseDialectEx)) return;
    if (!dialect.supportsTableDefinition()) return;
    try {
      if (!provider.acquire()) return;
      DatabaseDialectHelper helper = DatabaseDialectHelper.geInstance(dialect);
      String sql = helper.tryToLoadTableDefinition(element, provider.getConnection());
      if (!StringUtil.isEmptyOrSpaces(sql)) sb.append(sql);
    }
    finally {
      provider.release();
    }
  }

  /**
   * An empty map comes back when the dialect lacks table info or the provider cannot be acquired;
   * otherwise the helper's map is returned as given.
   */
  public static Map<String, Object> tryLoadTableInfo(final ConnectionProvider provider, final DbTable element) throws Exception {
    DatabaseDialectEx dialect = getDatabaseDialect(element);
    if (!(dialect instanceof DatabaseDialectEx)) return Collections.emptyMap();
    if (!dialect.supportsTableInfo()) return Collections.emptyMap();
    try {
      if (!provider.acquire()) return Collections.emptyMap();
      DatabaseDialectHelper helper = DatabaseDialectHelper.geInstance(dialect);
      return helper.tryToLoadTableInfo(element, provider.getConnection());
    }
    finally {
      provider.release();
    }
  }

  /**
   * Gated by the table-definition flag, as tables are; only an empty or null result is skipped, so
   * whitespace-only text is still appended.
   */
  public static void tryLoadSynonymDefinition(final ConnectionProvider provider, final DbTable element, final StringBuilder sb) throws Exception {
    DatabaseDialectEx dialect = getDatabaseDialect(element);
    if (!(dialect instanceof DatabaseDialectEx)) return;
    if (!dialect.supportsTableDefinition()) return;
    try {
      if (!provider.acquire()) return;
      DatabaseDialectHelper helper = DatabaseDialectHelper.geInstance(dialect);
      String sql = helper.tryToLoadSynonymDefinition(element, provider.getConnection());
      if (!StringUtil.isEmpty(sql)) sb.append(sql);
    }
    finally {
      provider.release();
    }
  }


  public static boolean isScriptFile(@Nullable Project project, @Nullable VirtualFile file) {
    // SQL files accepted by the project's SQL file filter count, as do JavaScript files in a
    // project that has a MONGO data source.
    return DbSqlUtil.SQL_FILE_FILTER(project).value(file) || isJSScriptFile(project, file);
  }

  public static boolean isJSScriptFile(Project project, VirtualFile file) {
    // A file counts as JavaScript by its "js" extension or by its registered file type name; it is
    // then accepted only if some project data source is in the MONGO family.
    if ("js".equals(file.getExtension()) || FileTypeRegistry.getInstance().getFileTypeByFile(file).getName().equals("JavaScript")) {
      for (LocalDataSourceCore ds : DbSrcUtils.getDataSources(project)) {
        if (ds.getDbms().isMongo())  return true;
      }
    }
    return false;
  }

  public static boolean isDatabaseVirtualFile(@Nullable VirtualFile file) {
    if (file == null) return false;
    // Covers both kinds of database-backed files: source-storage files and element virtual files.
    return DbSrcUtilsCore.isDbSrcFile(file) || file instanceof DatabaseElementVirtualFileImpl;
  }

  /**
   * Source-storage files resolve through their stored data source; element files resolve through
   * the unique id of their local data source; other files give null.
   */
  public static @Nullable DbDataSource findDataSource(@NotNull Project project, @Nullable VirtualFile file) {
    if (DbSrcUtilsCore.isDbSrcFile(file)) {
      return DbPsiFacade.getInstance(project).findDataSource(DbSrcUtils.getDataSource(file));
    }
    if (file instanceof DatabaseElementVirtualFileImpl) {
      LocalDataSource dataSource = ((DatabaseElementVirtualFileImpl)file).findDataSource(project);
      return dataSource == null ? null : DbPsiFacade.getInstance(project).findDataSource(dataSource.getUniqueId());
    }
    return null;
  }

  public static @Nullable DbElement findElement(@NotNull Project project, @Nullable VirtualFile file) {
    if (DbSrcUtilsCore.isDbSrcFile(file)) {
      return DbSrcUtils.findDbElement(project, file.getPath(), DbElement.class);
    }
    if (file instanceof DatabaseElementVirtualFileImpl) {
      return ((DatabaseElementVirtualFileImpl)file).findElement(project);
    }
    return null;
  }

  /**
   * Source-storage files take the kind from their path; element files report their own kind;
   * others give null.
   */
  public static @Nullable ObjectKind getKind(@NotNull VirtualFile file) {
    if (DbSrcUtilsCore.isDbSrcFile(file)) {
      return DbSrcUtils.getKind(file.getPath());
    }
    if (file instanceof DatabaseElementVirtualFileImpl) {
      return ((DatabaseElementVirtualFileImpl)file).getObjectKind();
    }
    return null;
  }

  /**
   * Prefers the element's file in source storage and falls back to the element's own virtual file.
   */
  public static @Nullable VirtualFile findSourceVirtualFile(@NotNull DbElement o, boolean refresh) {
    final VirtualFile file = findVirtualFileInSourceStorage(o, false, refresh);
    if (file != null) return file;
    return o.getVirtualFile();
  }

  /**
   * Data tables open their data file; every other kind goes to its source file.
   */
  public static @Nullable VirtualFile findDataVirtualFile(@NotNull DbElement o, boolean refresh) {
    ObjectKind kind = o.getKind();
    if (isDataTable(kind)) {
      return DatabaseElementVirtualFileImpl.findFile(o, false);
    }
    return findSourceVirtualFile(o, refresh);
  }

  /**
   * Only elements whose delegate is BasicSourceAware have storage files; original asks
   * DbSrcFileSystem for the base file behind the one found.
   */
  public static @Nullable VirtualFile findVirtualFileInSourceStorage(@Nullable DbElement o, boolean original, boolean refresh) {
    final Object delegate = o != null ? o.getDelegate() : null;
    if (delegate instanceof BasicSourceAware) {
      VirtualFile vf = DbSrcUtils.findDbSrcFile(o.getDataSource(), o, refresh);
      if (vf != null) {
        return original ? DbSrcFileSystem.getInstance().getBaseFile(vf, false) : vf;
      }
    }
    return null;
  }

  /**
   * Reads the stored original text; a missing file or an IOException both give null.
   */
  public static @Nullable String loadDefinitionFromStorage(@Nullable DbElement o) {
    final VirtualFile file = findVirtualFileInSourceStorage(o, true, false);
    if (file == null) return null;
    try {
      return VfsUtilCore.loadText(file);
    }
    catch (IOException ignored) {
    }
    return null;
  }

  public static boolean canSwitchTo(@NotNull SearchPath to, @NotNull DatabaseDialectEx dialect) {
    // A dialect can switch to the path only if it produces SQL for it.
    return dialect.sqlSetSearchPath(to) != null;
  }

  /**
   * FORBID schema control gives null. Otherwise the dialect's SQL for the full path is used; if
   * there is none and the current object is a schema, the SQL for switching to its database is
   * tried instead. Example: a dialect that cannot set a schema but can set a database yields the
   * database switch.
   */
  public static @Nullable String getSearchPathSql(@NotNull SearchPath to,
                                                  @NotNull LocalDataSource dataSource,
                                                  @NotNull DatabaseDialectEx dialect) {
    if (dataSource.getSchemaControl() == SchemaControl.FORBID) return null;
    String setSchemaSql = dialect.sqlSetSearchPath(to);
    if (setSchemaSql != null) return setSchemaSql;

    ObjectPath current = to.getCurrent();
    ObjectPath db = current.kind != ObjectKind.SCHEMA ? null : current.findParent(ObjectKind.DATABASE, true);
    return db == null ? null : dialect.sqlSetSearchPath(SearchPath.of(db));
  }

  /**
   * Switches through JDBC setters instead of SQL, only for the CLICKHOUSE family or generic
   * dialects, and never under FORBID. Returns true once the setters have been run, false when
   * nothing applies.
   */
  public static boolean switchSchemaThroughJdbc(@NotNull SearchPath path,
                                                @NotNull DatabaseConnection connection,
                                                @NotNull LocalDataSource dataSource) throws SQLException {
    if (dataSource.getSchemaControl() == SchemaControl.FORBID) return false;
    if (!(dataSource.getDbms().isClickHouse() || DatabaseDialects.isGenericDialect(getDatabaseDialect(dataSource)))) return false;
    ObjectPath schema = path.getCurrent().findParent(ObjectKind.SCHEMA, false);
    if (dataSource.getDbms().isClickHouse()) {
      if (schema == null) return false;
      // For this family the schema-level namespace is set as the JDBC catalog.
      JdbcNativeUtil.performRemote(() -> connection.getRemoteConnection().setCatalog(schema.name));
    }
    else {
      ObjectPath database = path.getCurrent().findParent(ObjectKind.DATABASE, false);
      if (schema == null && database == null) return false;
      // Generic dialects set the catalog from the database first, then the schema, skipping
      // whichever one is absent.
      JdbcNativeUtil.performRemote(() -> {
        if (database != null) {
          connection.getRemoteConnection().setCatalog(database.name);
        }
        if (schema != null) {
          connection.getRemoteConnection().setSchema(schema.name);
        }
      });
    }
    return true;
  }

  /**
   * Picks the columns that identify a row for WHERE clauses: primary key columns matched by name
   * ignoring case, or for MONGO the _id column. If neither gives any, every column that isSuitable
   * accepts is used. Example: a key on ID with descriptors [id, name] gives [id].
   */
  public static @NotNull
  <T extends ColumnDescriptor> List<T> getWhereClauseColumns(@Nullable DasTable table, @NotNull List<T> descriptors, @NotNull Dbms dbms) {
    DasTableKey primaryKey = table == null ? null : DasUtil.getPrimaryKey(table);
    List<T> result = new ArrayList<>(descriptors.size());
    if (primaryKey != null) {
      // Case-insensitive so key column names match descriptor names that differ only in case.
      Set<String> set = new THashSet<>(CaseInsensitiveStringHashingStrategy.INSTANCE);
      ContainerUtil.addAll(set, primaryKey.getColumnsRef().names());
      result.addAll(ContainerUtil.filter(descriptors, descriptor -> set.contains(descriptor.getName())));
    }
    else if (dbms.is(Dbms.MONGO)) {
      T idColumn = ContainerUtil.find(descriptors, descriptor -> "_id".equals(descriptor.getName()));
      if (idColumn != null) result.add(idColumn);
    }
    if (!result.isEmpty()) return result;

    result.addAll(ContainerUtil.filter(descriptors, descriptor -> isSuitable(descriptor, dbms)));
    return result;
  }

  /**
   * Only on Windows, and only for drivers matching one of the two ids or one of the two driver
   * classes listed.
   */
  public static boolean supportsDomainAuth(@Nullable DatabaseDriver driver) {
    return SystemInfo.isWindows && driver != null &&
           ("sqlserver.ms".equals(driver.getId()) ||
            "sqlserver.jtds".equals(driver.getId()) ||
            "com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(driver.getDriverClass()) ||
            "net.sourceforge.jtds.jdbc.Driver".equals(driver.getDriverClass()));
  }

  public static boolean supportsOffset(@Nullable Dbms dbms) {
    return dbms != null && SUPPORTS_OFFSET_DBS.contains(dbms);
  }

  public static boolean isSchema(@NotNull DasObject object) {
    return isSchema(object.getKind());
  }

  public static boolean isSchema(@NotNull ObjectKind kind) {
    // External schemas count as schemas too.
    return kind == ObjectKind.SCHEMA || kind == ObjectKind.EXTERNAL_SCHEMA;
  }

  /**
   * For a root or database, traverses namespaces while expanding only ROOT and DATABASE nodes, and
   * returns the only schema, else the only database; single() yields null when there are none or
   * several. For any other object, returns the first DasNamespace among its DAS parents.
   */
  public static @Nullable DasNamespace getTopSingleNamespace(@Nullable DasObject object) {
    ObjectKind kind = object == null ? null : object.getKind();
    if (kind == ObjectKind.ROOT || kind == ObjectKind.DATABASE) {
      JBIterable<DasObject> ns = DasUtil.dasTraverser().withRoot(object)
        .expand(Conditions.compose(DasUtil.TO_KIND, k -> k == ObjectKind.ROOT || k == ObjectKind.DATABASE)).traverse();
      DasObject result = ns.filter(DasUtil.byKind(ObjectKind.SCHEMA)).single();
      if (result == null) result = ns.filter(DasUtil.byKind(ObjectKind.DATABASE)).single();
      return result instanceof DasNamespace ? (DasNamespace)result : null;
    }
    return DasUtil.dasParents(object).filter(DasNamespace.class).first();
  }

  public static boolean supportsReadOnlyChangeOnTheFly(@NotNull Dbms dbms) {
    // These four systems report false; every other Dbms reports true.
    return !dbms.isSqlite() && !dbms.isHive() && dbms != Dbms.SNOWFLAKE && dbms != Dbms.COCKROACH;
  }

  /**
   * Any Throwable from the switch is logged as a warning naming the Dbms, and the connection stays
   * as it was.
   */
  public static void tryToSetReadOnly(@NotNull DatabaseConnection connection, boolean isReadOnly) {
    try {
      connection.setReadOnly(isReadOnly);
    }
    catch (Throwable t) {
      LOG.warn(String.format(READ_ONLY_WARNING, connection.getDbms()), t);
    }
  }

  public static void tryToSetReadOnly(@NotNull RemoteConnection remoteConnection, boolean isReadOnly, Dbms dbms) {
    try {
      remoteConnection.setReadOnly(isReadOnly);
    }
    catch (Throwable t) {
      LOG.warn(String.format(READ_ONLY_WARNING, dbms), t);
    }
  }

  public static boolean supportsReadOnlyChangeDuringTx(@NotNull Dbms family) {
    // Exact match, so other MySQL-family values such as MYSQL_AURORA give false.
    return family == Dbms.MYSQL;
  }

  /**
   * Matches file-based data sources: the URL's "file" parameter is made absolute by PathManager
   * and compared, in system-independent form, with the file's path. Sources whose URL does not
   * parse or has no such parameter are skipped, and the first match wins.
   */
  public static @Nullable DbDataSource findDataSourceByFile(@NotNull Project project, @Nullable VirtualFile file) {
    if (file == null) return null;
    for (DbDataSource dataSource : DbPsiFacade.getInstance(project).getDataSources()) {
      LocalDataSourceCore d = getMaybeLocalDataSource(dataSource);
      JdbcUrlParser parsed = JdbcUrlParserUtil.parsed(d);
      String path = parsed == null ? null : parsed.getParameter("file");
      if (path == null) continue;
      String adjusted = FileUtil.toSystemIndependentName(PathManager.getAbsolutePath(path));
      if (Objects.equals(adjusted, file.getPath())) return dataSource;
    }
    return null;
  }

  public static boolean isTableFile(final @NotNull VirtualFile file) {
    // Needs a data-editor file whose object kind is a data table.
    return DatabaseEditorHelper.isDataFile(file) && isDataTable(getKind(file));
  }

  /**
   * Returns a deferred generator: when applied, each named column is mapped to a ColumnRef and
   * paired by index with its value and the default predicate operations, and the predicates are
   * joined by AND in builder through the Dbms DML generator. values must cover every resolved
   * column.
   */
  public static TriConsumer<DdlBuilder, List<DasColumn>, Dbms> defaultWhereCondition(final @NotNull String[] columnNames,
                                                                                     final @NotNull String[] values,
                                                                                     final @Nullable Version version) {
    return (builder, columns, dbms) -> {
      List<ColumnRef> actualColumns = ColumnRefKt.toColumnsRef(columns, columnNames);
      List<Triple<ColumnRef, PredicateValue, Set<PredicateOperation>>> v = new ArrayList<>();
      for (int i = 0; i < actualColumns.size(); ++i) {
        v.add(new Triple<>(actualColumns.get(i), PredicateValuesKt.predicateValue(values[i]), PredicateSpecKt.DEFAULT_OPS));
      }
      ValuesWhereClauseTask task =
        DmlTaskKt.whereClause(new ValuesWhereClause(v, "AND", null)).version(version).build(builder);
      DmlUtilKt.dmlGenerator(dbms).generate(task);
    };
  }

  /**
   * Output is parallel to columnNames; each value is formatted with its grid column's metadata
   * from the database data model.
   */
  public static String[] formatValues(@NotNull DataGrid dataGrid, @NotNull String[] columnNames, Object[] values) {
    List<String> formattedValues = new ArrayList<>();
    GridModel<DataConsumer.Row, DataConsumer.Column> model = dataGrid.getDataModel(DataAccessType.DATABASE_DATA);
    Dbms dbms = DataGridUtil.getDbms(dataGrid);
    ObjectFormatter objectFormatter = new ObjectFormatter();
    for (int i = 0; i < columnNames.length; i++) {
      ModelIndex<DataConsumer.Column> idx = DataGridUtil.findColumn(dataGrid, columnNames[i]);
      formattedValues.add(formatValue(model.getColumn(idx), objectFormatter, dbms, values[i]));
    }
    return ArrayUtil.toStringArray(formattedValues);
  }

  public static @Nullable String formatValue(@Nullable DataConsumer.Column column,
                                             @NotNull ObjectFormatter objectFormatter,
                                             @NotNull Dbms dbms,
                                             @Nullable Object value) {
    // Without column metadata the value's toString is used, and null stays null; with it, the
    // formatter uses the mode from the Dbms predicates helper.
    return column == null ? value == null ? null : value.toString() :
           objectFormatter.objectToString(value, column, dbms, PredicatesHelperKt.predicatesHelper(dbms).getMode());
  }

  /**
   * Null is ignored and any exception from close is discarded.
   */
  public static void closeSafe(@Nullable AutoCloseable closeable) {
    if (closeable == null) return;
    try {
      closeable.close();
    }
    catch (Exception ignore) {
    }
  }

  @SuppressWarnings("unused")
  public static String concatStringResults(DatabaseConnection connection, Dbms dbms, String query, int forcedColumn, ConcatenationProps props)
    throws SQLException {
    // Same as the builder overload, but returns the joined text trimmed at both ends.
    return concatStringResults(connection, dbms, query, forcedColumn, new StringBuilder(), props).toString().trim();
  }

  @SuppressWarnings("unused")
  public static StringBuilder concatStringResults(DatabaseConnection connection, Dbms dbms, int forcedColumn, String query, StringBuilder sb,
                                                  ConcatenationProps props) throws SQLException {
    return concatStringResults(connection, dbms, query, forcedColumn, sb, props);
  }

  /**
   * Runs the query and appends the text of every result set it returns to sb, returning sb.
   */
  public static StringBuilder concatStringResults(DatabaseConnection connection,
                                                  Dbms dbms,
                                                  String query,
                                                  int forcedColumn,
                                                  StringBuilder sb,
                                                  ConcatenationProps props) throws SQLException {
    SmartStatements.poweredBy(connection).simple().noisy().execute(query, StandardExecutionMode.QUERY,
      StandardResultsProcessors.allResults(rs -> concatStringResults(rs, dbms, forcedColumn, sb, props)));
    return sb;
  }

  /**
   * Rows are separated by rowSep and values by colSep; a positive forcedColumn reads only that
   * 1-based column, otherwise all columns are read. Values that are not text or CLOBs are skipped,
   * and no separator is added for them. Example: rows ("a","b") and ("c", 5) with "," and "\n"
   * give "a,b\nc".
   */
  private static void concatStringResults(RemoteResultSet rs,
                                          Dbms dbms,
                                          int forcedColumn,
                                          StringBuilder sb,
                                          ConcatenationProps props) throws Exception {
    DataConsumer.Column[] columns = JdbcEngine.getColumnDescriptors(rs, dbms);
    int columnCount = columns.length;
    int start = sb.length();
    while (rs.next()) {
      // A row separator is added only once something has been appended since this result set
      // started.
      if (start != sb.length()) sb.append(props.rowSep);
      int rowStart = sb.length();
      for (int i = forcedColumn > 0 ? forcedColumn : 1; i <= (forcedColumn > 0 ? forcedColumn : columnCount); i++) {
        CharSequence s = extractString(rs.getObject(i));
        if (s == null) continue;
        if (props.lTrim) s = StringUtil.trimLeading(s);
        if (props.rTrim) s = StringUtil.trimTrailing(s);
        if (rowStart != sb.length()) sb.append(props.colSep);
        sb.append(s);
      }
    }
    // Trailing spaces are cut from the whole builder, which can include text that was there before
    // this call.
    int trimmedLen = sb.length();
    while (0 != trimmedLen && sb.charAt(trimmedLen - 1) == ' ') trimmedLen--;
    sb.setLength(trimmedLen);
  }

  /**
   * Text is returned as is; remote and local CLOBs are read in full from position 1 with their
   * length cast to int; any other type gives null.
   */
  private static @Nullable CharSequence extractString(@Nullable Object object) throws SQLException {
    if (object instanceof CharSequence) {
      return (CharSequence)object;
    }
    if (object instanceof RemoteClob) {
      RemoteClob clob = (RemoteClob)object;
      try {
        return clob.getSubString(1, (int)clob.length());
      }
      catch (RemoteException re) {
        // The RemoteException is unwrapped so the real cause is rethrown; the return only
        // satisfies the compiler.
        ExceptionUtil.rethrow(RemoteUtil.unwrap(re));
        return null;
      }
    }
    if (object instanceof Clob) {
      Clob clob = (Clob)object;
      return clob.getSubString(1, (int)clob.length());
    }
    return null;
  }

  /**
   * Collects the first column of every row as a string, in row order.
   */
  public static final ThrowableConvertor<RemoteResultSet, List<String>, Exception> RS_AS_STRING_LIST = rs -> {
    ArrayList<String> res = new ArrayList<String>();
    while (rs.next()) {
      res.add(rs.getString(1));
    }
    return res;
  };

  public static <T> T executeAndGetResult(final DatabaseConnection connection,
                                          final String query,
                                          final ThrowableConvertor<RemoteResultSet, T, Exception> result) throws SQLException {
    return SmartStatements.poweredBy(connection).simple().noisy()
      .execute(query, StandardExecutionMode.QUERY, StandardResultsProcessors.throwableResultsTransformer(result));

  }

  /**
   * The Dbms execution helper reads the count from the result; a null count means the query did
   * not produce one and raises AssertionError.
   */
  public static long getCount(@NotNull DatabaseConnection connection, @NotNull String query) throws SQLException {
    ExecutionEnvironmentHelper helper = ExecutionEnvironmentHelper.EP.forDbms(connection.getDbms());
    Long result = executeAndGetResult(connection, query, helper::getCountRows);
    if (result != null) return result;
    throw new AssertionError("Incorrect count query!");
  }

  /**
   * Reads the first row only, keyed by column name in column order. columnSelection, if given, is
   * read as pairs of (source column, output key), and only non-null values are kept under the new
   * keys. Example: ("VERSION", "version") gives {version=…}. No rows, or any error while reading,
   * gives an empty map.
   */
  public static Map<String, Object> resultRowAsMap(final DatabaseConnection connection,
                                                   String query,
                                                   String... columnSelection) throws SQLException {
    Map<String, Object> map = SmartStatements.poweredBy(connection).simple().noisy().execute(query, StandardResultsProcessors.throwableResultsTransformer(rs -> {
      if (!rs.next()) return Collections.emptyMap();

      try {
        Map<String, Object> result = new LinkedHashMap<>();
        RemoteResultSetMetaData metaData = rs.getMetaData();
        int count = metaData.getColumnCount();
        for (int i = 1; i <= count; i++) {
          result.put(metaData.getColumnName(i), rs.getObject(i));
        }

        if (columnSelection.length > 0 && !result.isEmpty()) {
          // An odd-length selection trips this assertion when assertions are enabled.
          assert columnSelection.length % 2 == 0;
          LinkedHashMap<String, Object> selected = new LinkedHashMap<>();
          for (int i = 0; i < columnSelection.length; i += 2) {
            Object o = result.get(columnSelection[i]);
            if (o != null) selected.put(columnSelection[i + 1], o);
          }
          return selected;
        }

        return result;
      }
      catch (Exception e) {
        return Collections.emptyMap();
      }
    }, Collections.emptyMap()));

    return map;
  }

  /**
   * A data source forced on the file, unless ignoreForced is set, is the sole candidate. Otherwise
   * the file's SQL dialect, or its dialect mapping, selects the matching data sources. Either way
   * only connectable ones remain, and no dialect gives an empty result.
   */
  public static @NotNull JBIterable<DbDataSource> getDataSourcesForExec(@NotNull PsiFile file, boolean ignoreForced, boolean matchingOnly) {
    final DbDataSource forced = ignoreForced ? null : ObjectUtils.tryCast(getForcedDataSource(file), DbDataSource.class);
    if (forced != null) return JBIterable.of(forced).filter(CAN_CONNECT_TO);
    VirtualFile virtualFile = file.getVirtualFile();
    SqlLanguageDialect dialect = virtualFile == null ? null :
                                 ObjectUtils.chooseNotNull(DbSqlUtil.getSqlDialect(file),
                                                           SqlPsiFacade.getInstance(file.getProject())
                                                             .getDialectMapping(virtualFile));
    DatabaseDialect databaseDialect = dialect == null ? null : dialect.getDatabaseDialect();
    return databaseDialect == null ? JBIterable.empty()
                                   : DbSqlUtilCore.getAppropriateDataSources(databaseDialect, PsiUtilCore.getVirtualFile(file),
                                                                             file.getProject(), false, matchingOnly)
      .filter(CAN_CONNECT_TO);
  }

  /**
   * Writes one WHERE predicate and returns how many placeholders it added. A null check gives "col
   * IS NULL" and 0. Otherwise LIKE is used for String columns when the dialect supports it here,
   * ~= for Postgres custom operator types, else =, followed by one placeholder. Example: alias t,
   * string column name gives t.name LIKE ? ESCAPE '#'.
   */
  public static int composeWhereItemWithParameters(@NotNull DdlBuilder builder,
                                                   @NotNull DataConsumer.Column column,
                                                   boolean isNull,
                                                   @Nullable String alias,
                                                   @NotNull Dbms dbms,
                                                   boolean inUpdate) {
    // Row-id columns are written verbatim, with no alias and no identifier quoting.
    if (isRowId(column)) {
      builder.plain(column.name);
    }
    else {
      if (alias != null) {
        builder.alias(alias).symbol(".");
      }
      builder.identifier(column.name);
    }
    builder.space();
    if (isNull) {
      builder.keywords("IS", "NULL");
      return 0;
    }
    else {
      JdbcHelper helper = getJdbcHelper(dbms);

      final boolean useLike = getDatabaseDialect(dbms).getLikeSupport(null).isSupported(inUpdate) && "java.lang.String".equals(column.clazz);
      if (useLike) builder.keyword("LIKE");
      else if (dbms.isPostgres() && PgBaseJdbcHelper.isCustomOperatorType(column.getTypeName())) {
        builder.symbol("~=");
      }
      else {
        builder.symbol("=");
      }
      builder.space().placeholder();

      if (useLike && helper.supportsEscape()) {
        builder.space().keyword("ESCAPE").space().plain("'" + ESCAPE_CHAR + "'");
      }
      return 1;
    }
  }

  /**
   * Null becomes the empty string; single quotes are doubled for embedding in an SQL literal.
   */
  public static String escapeStr(String value) {
    return StringUtil.notNullize(value).replace("'", "''");
  }

  @SuppressWarnings("unchecked")
  public static <T> T escapeSql(T value, boolean needsEscaping, @NotNull Dbms dbms) {
    // The unchecked cast assumes the helper returns the same type it was given.
    return (T)getJdbcHelper(dbms).escapeSqlRegex(value, needsEscaping);
  }

  /** Whether the column is computed by the database rather than stored: a row id. */
  public static boolean isComputedColumn(DataConsumer.Column column) {
    return isRowId(column);
  }

  public static boolean isRowId(DataConsumer.Column column) {
    // Null-safe: a null column is not a row id.
    return column != null && column.attributes.contains(DataConsumer.Column.Attribute.ROW_ID);
  }

  /**
   * Returns the same instance when already marked; otherwise copies the column with ROW_ID added
   * to a fresh attribute set, so the original's attributes are not changed.
   */
  public static DataConsumer.Column makeRowId(DataConsumer.Column column) {
    if (column.attributes.contains(DataConsumer.Column.Attribute.ROW_ID)) return column;
    EnumSet<DataConsumer.Column.Attribute> attributes = EnumSet.noneOf(DataConsumer.Column.Attribute.class);
    attributes.addAll(column.attributes);
    attributes.add(DataConsumer.Column.Attribute.ROW_ID);
    return new DataConsumer.Column(column.columnNum, column.name, column.type, column.typeName, column.clazz, -1, -1,
                                   column.catalog, column.schema, column.table, attributes);
  }

  public static boolean isPageSizeUnlimited(int pageSize) {
    // Zero or any negative size means no limit, which is why getPageSize returns -1 when limiting
    // is off.
    return pageSize < 1;
  }

  public static int getPageSize() {
    return getPageSize(null);
  }

  /**
   * Gets page size of {@link DatabaseSettings#getPageSize()}.
   * <p>
   * For {@link Dbms#MONGO} dbms it gets minimum of {@code database.mongodb.page.size.limit} property value and the page size set in global
   * preferences.
   * <p>
   * If {@link DatabaseSettings#isLimitPageSize()} is false then returns minus 1
   *
   * @param dbms local data source dbms
   * @return calculated page size
   */
  public static int getPageSize(@Nullable Dbms dbms) {
    DatabaseSettings settings = DatabaseSettings.getSettings();
    return settings.isLimitPageSize() ? adjustPageSize(settings.getPageSize(), dbms) : -1;
  }

  /**
   * For MONGO the registry limit is raised to at least 1, then the smaller of it and the global
   * size wins. Example: registry 0, size 500 gives 1; registry 20, size 10 gives 10.
   */
  private static int adjustPageSize(int pageSize, @Nullable Dbms dbms) {
    if (dbms != null && dbms.is(Dbms.MONGO)) {
      int registrySize = Registry.intValue("database.mongodb.page.size.limit", 20);
      return Math.min(Math.max(1, registrySize), pageSize); // make the value in the safe range
    }
    return pageSize;
  }

  /**
   * Only files with VFS ids can hold attributes; IO failures are logged and reported as false.
   */
  public static boolean writeVFSAttributeSafe(@NotNull VirtualFile file, @NotNull FileAttribute attribute, @Nullable String value) {
    if (!(file instanceof VirtualFileWithId)) return false;
    try {
      return writeVFSAttribute(file, attribute, value);
    }
    catch (IOException ex) {
      LOG.warn(ex);
      return false;
    }
  }

  /**
   * Files without VFS ids and IO failures both give null; failures are not logged.
   */
  public static @Nullable String readVFSAttributeSafe(@NotNull VirtualFile file, @NotNull FileAttribute attribute) {
    if (!(file instanceof VirtualFileWithId)) return null;
    try {
      return readVFSAttribute(file, attribute);
    }
    catch (IOException ex) {
      return null;
    }
  }

  /**
   * Returns false without writing when the stored value already equals the new one. Otherwise it
   * stores the value as an integer id from enumerateDialectName and returns true.
   */
  public static boolean writeVFSAttribute(@NotNull VirtualFile fileOrDir, @NotNull FileAttribute attribute, @Nullable String value)
    throws IOException {
    String oldValue = readVFSAttribute(fileOrDir, attribute);
    if (Objects.equals(oldValue, value)) return false;
    try (DataOutputStream oStream = attribute.writeAttribute(fileOrDir)) {
      DataInputOutputUtil.writeINT(oStream, enumerateDialectName(value));
    }
    return true;
  }

  /**
   * Reads the stored integer id and maps it back to a name through the shared enumerator; a
   * missing attribute gives null. The stream is closed in finally.
   */
  public static @Nullable String readVFSAttribute(VirtualFile fileOrDir, FileAttribute attribute) throws IOException {
    DataInputStream iStream = attribute.readAttribute(fileOrDir);
    if (iStream != null) {
      try {
        return StringUtil.nullize((String)myDialectAndDataSourcesEnumerator.getById(DataInputOutputUtil.readINT(iStream)));
      }
      finally {
        iStream.close();
      }
    }
    return null;
  }

  /**
   * The list is an optional null entry (shown as the default label) followed by the top-level SQL
   * dialects; the MONGO language is added only if it maps back to MONGO. SQL dialects show their
   * own icon, other languages their file type's icon.
   */
  public static void initLanguageComboBox(JComboBox<Language> comboBox, boolean allowNull) {
    List<Language> languages = new ArrayList<Language>();
    if (allowNull) languages.add(null);
    languages.addAll(SqlDialects.getTopLevelSqlDialects());
    Language mongo = DbSqlUtil.getLanguage(Dbms.MONGO);
    if (DbSqlUtilCore.getDbms(mongo) == Dbms.MONGO) {
      languages.add(mongo);
    }
    comboBox.setModel(new CollectionComboBoxModel<Language>(languages));
    comboBox.setEditable(false);
    comboBox.setRenderer(SimpleListCellRenderer.create(
      (label, value, index) -> {
        Language language = value;
        if (language == null) {
          label.setText(DatabaseBundle.message("label.default"));
          label.setIcon(null);
        }
        else {
          if (language instanceof SqlLanguageDialect) {
            label.setIcon(((SqlLanguageDialect)language).getIcon());
          }
          else {
            FileType fileType = language.getAssociatedFileType();
            label.setIcon(fileType == null ? null : fileType.getIcon());
          }
          label.setText(language.getDisplayName());
        }
      }));
  }

  /**
   * Starts an immutable map builder seeded with one entry.
   */
  public static class ImmutableMap {
    public static <K, V> ContainerUtil.ImmutableMapBuilder<K, V> put(K k, V v) {
      return ContainerUtil.<K, V>immutableMapBuilder().put(k, v);
    }
  }

  /**
   * A filter condition that is true only the first time an element is seen, with sameness defined
   * by the subclass's hashing strategy. The visited set is created lazily with this instance as
   * its strategy and is kept, so one instance serves one pass.
   */
  public static abstract class HashingStrategyUnique<T> extends JBIterable.SCond<T> implements TObjectHashingStrategy<T> {
    private Set<T> myVisited;

    @Override
    public boolean value(T t) {
      if (myVisited == null) myVisited = new THashSet<>(this);
      return myVisited.add(t);
    }
  }

  /**
   * UNKNOWN gives null. Otherwise, among drivers whose Dbms matches, predefined drivers sort first
   * and the first one is returned, or null if none match.
   */
  public static @Nullable DatabaseDriver guessDatabaseDriver(@NotNull Dbms dbms) {
    if (dbms == Dbms.UNKNOWN) return null;
    return JBIterable
      .from(DatabaseDriverManager.getInstance().getDrivers())
      .filter(o -> getDbms(o) == dbms)
      .sort((o1, o2) -> o1.isPredefined()
                        ? (o2.isPredefined() ? 0 : -1)
                        : (o2.isPredefined() ? 1 : 0))
      .first();
  }

  /**
   * Decorates text into a string literal for pattern matching: the prefix and suffix (null for
   * none) are passed to DbSqlUtil.toStringLiteral, with regex-symbol escaping for all constants
   * but PLAIN. Example: CONTAINS puts % before and after the text.
   */
  public enum StringLiteralDecorator {
    CONTAINS("%", "%", true),
    STARTS_WITH(null, "%", true),
    ENDS_WITH("%", null, true),
    MATCHES(null, null, true),
    PLAIN(null, null, false);

    private final String myPrefix;
    private final String mySuffix;
    private final boolean myEscapeSqlRegexSymbols;

    StringLiteralDecorator(@Nullable String prefix, @Nullable String suffix, boolean escapeSqlRegexSymbols) {
      myPrefix = prefix;
      mySuffix = suffix;
      myEscapeSqlRegexSymbols = escapeSqlRegexSymbols;
    }

    public @NotNull String decorate(@NotNull String text, @NotNull Dbms dbms) {
      return decorate(text, dbms, null);
    }

    /**
     * Uses the given JdbcHelper when present, else the one for the Dbms.
     */
    public @NotNull String decorate(@NotNull String text, @NotNull Dbms dbms, @Nullable JdbcHelper helper) {
      return DbSqlUtil
        .toStringLiteral(text, dbms, myEscapeSqlRegexSymbols, myPrefix, mySuffix, helper != null ? helper : getJdbcHelper(dbms));
    }
  }

  /**
   * A forced Dbms wins. Predefined drivers take the Dbms from their id, and a DB2 one is narrowed
   * to its dialect's Dbms when that is in the DB2 family. Other drivers take it from the driver
   * class and switch to their dialect's Dbms only when both the class-derived dialect and the
   * named dialect are non-generic.
   */
  public static @NotNull Dbms getDbms(@Nullable final DatabaseDriver o) {
    if (o == null) return Dbms.UNKNOWN;
    if (o.getForcedDbms() != null) return o.getForcedDbms();
    if (o.isPredefined()) {
      Dbms dbms = Dbms.fromString(o.getId());
      if (dbms == Dbms.DB2) {
        String dialectId = o.getDialect();
        SqlLanguageDialect dialect = dialectId == null ? null : SqlDialects.findDialectById(dialectId);
        if (dialect != null && dialect.getDbms().isDb2()) return dialect.getDbms();
      }
      return dbms;
    }
    Dbms dbms = Dbms.fromString(o.getDriverClass());
    if (dbms == Dbms.UNKNOWN || o.getDialect() == null) return dbms;
    if (SqlDialects.isGenericDialect(DbSqlUtilCore.getSqlDialect(dbms))) return dbms;
    SqlLanguageDialect dialect = SqlDialects.findDialectById(o.getDialect());
    return dialect == null || SqlDialects.isGenericDialect(dialect) ? dbms : dialect.getDbms();
  }

  public static @Nullable DatabaseDriver guessDatabaseDriver(@NotNull RawConnectionConfig info) {
    return guessDatabaseDriver(DatabaseDriverManager.getInstance().getDrivers(), info);
  }

  /**
   * Candidates are all drivers when no class is set, else those with an equal class; none gives
   * null, one is returned. Among several, drivers matching the URL are preferred: none matching
   * falls back to the first candidate, one is returned, and ties go to disambiguate.
   */
  public static @Nullable DatabaseDriver guessDatabaseDriver(@NotNull Collection<? extends DatabaseDriver> allDrivers,
                                                             @NotNull RawConnectionConfig info) {
    List<DatabaseDriver> matchedDrivers = new SmartList<>();
    if (info.getDriverClass() == null) {
      matchedDrivers.addAll(allDrivers);
    }
    else {
      for (DatabaseDriver driver : allDrivers) {
        if (Objects.equals(info.getDriverClass(), driver.getDriverClass())) {
          matchedDrivers.add(driver);
        }
      }
    }
    if (matchedDrivers.isEmpty()) {
      return null;
    }
    if (matchedDrivers.size() == 1) {
      return matchedDrivers.get(0);
    }
    String url = StringUtil.notNullize(info.getUrl());
    List<DatabaseDriver> filteredDrivers = new ArrayList<>(matchedDrivers.size());
    for (DatabaseDriver driver : matchedDrivers) {
      if (driver.matchesUrl(url)) {
        filteredDrivers.add(driver);
      }
    }
    if (filteredDrivers.isEmpty()) {
      return matchedDrivers.get(0);
    }
    if (filteredDrivers.size() == 1) {
      return filteredDrivers.get(0);
    }
    return disambiguate(url, JBIterable.from(filteredDrivers));
  }

  /**
   * The two host checks prefer the matching kind of driver; otherwise drivers that are none of the
   * three special kinds are preferred. Appending the full list means the first driver overall is
   * returned when no preferred one exists.
   */
  public static @Nullable DatabaseDriver disambiguate(@NotNull String url, @NotNull JBIterable<DatabaseDriver> drivers) {
    if (StringUtil.containsIgnoreCase(url, "database.windows.net")) {
      return drivers.filter(DbImplUtil::likelyAzureDriver).append(drivers).first();
    }
    if (StringUtil.containsIgnoreCase(url, "redshift.amazonaws.com")) {
      return drivers.filter(DbImplUtil::likelyRedshiftDriver).append(drivers).first();
    }
    return drivers.filter(o -> !likelyAzureDriver(o) && !likelyRedshiftDriver(o) && !likelyGreenplumDriver(o)).append(drivers).first();
  }

  private static boolean likelyRedshiftDriver(DatabaseDriver o) {
    return getDbms(o) == Dbms.REDSHIFT;
  }

  private static boolean likelyGreenplumDriver(DatabaseDriver o) {
    return getDbms(o) == Dbms.GREENPLUM;
  }

  /**
   * Matches by Dbms or by "azure" anywhere in the driver's full name, ignoring case.
   */
  private static boolean likelyAzureDriver(DatabaseDriver o) {
    return getDbms(o) == Dbms.AZURE || StringUtil.containsIgnoreCase(o.getFullName(), "azure");
  }

  /**
   * With an introspection scope, only namespaces within it are expanded and kept; non-namespace
   * objects are never filtered. Without a scope, every object is traversed.
   */
  public static @NotNull JBTreeTraverser<DasObject> traverseVisibleObjects(@NotNull DasDataSource ds) {
    DataSourceSchemaMapping scope = getIntrospectionScope(ds);
    JBTreeTraverser<DasObject> traverser = DasUtil.dasTraverser().withRoots(ds.getModel().getModelRoots());
    return scope == null ? traverser : traverser.expandAndFilter(o -> !(o instanceof DasNamespace) || DataSourceSchemaMapping.isIntrospected(scope, (DasNamespace)o));
  }

  /** The JDBC data source behind the data source, its element or its info; null for another kind. */
  public static @Nullable LocalDataSource getLocalDataSource(@Nullable Object dataSource) {
    Object delegate = dataSource instanceof DbDataSource ? ((DbDataSource)dataSource).getDelegate() : dataSource;
    return delegate instanceof LocalDataSource ? (LocalDataSource)delegate : null;
  }

  /** The SQL dialect the data source names (its own, else its driver's). */
  public static @NotNull SqlLanguageDialect getSqlDialect(@Nullable Project project, @NotNull LocalDataSource dataSource) {
    return DbSqlUtil.getSqlDialect(project, dataSource);
  }

  /** Whether external-parameter patterns may be used: the SQL kit here always has them. */
  public static boolean areParameterPatternsSupported() {
    return true;
  }

  /**
   * Unwraps the info first and requires a LocalDataSource; anything else, null included, raises
   * AssertionError carrying the info.
   */
  public static @NotNull LocalDataSource getLocalDataSource(@Nullable DasDataSource info) {
    DasDataSource dataSource = unwrapDS(info);
    if (dataSource instanceof LocalDataSource) {
      return (LocalDataSource)dataSource;
    }
    throw new AssertionError(info);
  }

  /**
   * A null callback is ignored. The promise is settled later on the UI thread under the given
   * modality, rejected with the reason or "not done" when the reason is blank.
   */
  public static void setActionCallbackDone(@Nullable AsyncPromise<Void> callback,
                                           boolean done,
                                           @Nullable String reason,
                                           @NotNull ModalityState modalityState) {
    if (callback == null) return;
    ApplicationManager.getApplication().invokeLater(() -> {
      if (done) {
        callback.setResult(null);
      }
      else {
        callback.setError(StringUtil.isEmptyOrSpaces(reason) ? "not done" : reason);
      }
    }, modalityState);
  }

  /** Settles the request's callback: done when its work succeeded, else rejected. */
  public static void setActionCallbackDone(@NotNull DataRequest request, boolean done) {
    if (done) request.getCallback().setDone();
    else request.getCallback().setRejected();
  }

  public static void setActionCallbackDone(@Nullable AsyncPromise<Void> callback, boolean done, @NotNull ModalityState state) {
    setActionCallbackDone(callback, done, null, state);
  }

  /**
   * Lists which special markers a cell may hold. Document stores always allow UNSET, and an
   * unknown column allows NULL. A known column adds GENERATED, COMPUTED, NULL when nullable, and
   * DEFAULT when it has a default. Example: a nullable column with a default in a relational Dbms
   * gives {NULL, DEFAULT}.
   */
  public static @NotNull EnumSet<ReservedCellValue> getSpecialValues(@Nullable DasColumn databaseColumn, @NotNull Dbms dbms) {
    EnumSet<ReservedCellValue> result = EnumSet.noneOf(ReservedCellValue.class);
    if (dbms.in(Dbms.DOCUMENT_ORIENTED)) {
      result.add(ReservedCellValue.UNSET);
    }
    if (databaseColumn == null) {
      result.add(ReservedCellValue.NULL);
      return result;
    }
    if (DasUtil.isAutoGenerated(databaseColumn)) {
      result.add(ReservedCellValue.GENERATED);
    }
    if (DasUtil.isComputed(databaseColumn)) {
      result.add(ReservedCellValue.COMPUTED);
    }
    if (!databaseColumn.isNotNull()) {
      result.add(ReservedCellValue.NULL);
    }
    if (databaseColumn.getDefault() != null) {
      result.add(ReservedCellValue.DEFAULT);
    }
    return result;
  }

  /**
   * Decided by the Dbms JdbcHelper from the column's type name and type code.
   */
  public static boolean isZonedTimestampColumn(@NotNull ColumnDescriptor column, @NotNull Dbms dbms) {
    return getJdbcHelper(dbms).isZonedTimestampColumn(column.getTypeName(), column.getType());
  }

  public static boolean isZonedTimeColumn(@NotNull ColumnDescriptor column, @NotNull Dbms dbms) {
    return getJdbcHelper(dbms).isZonedTimeColumn(column.getTypeName());
  }

  /**
   * Automatic schema control, or no data source, keeps the full path; otherwise only the
   * database-level part is switched.
   */
  public static @Nullable SearchPath getAutoSwitchPath(@Nullable LocalDataSource dataSource,
                                                       @Nullable SearchPath path) {
    if (path == null) return null;
    SchemaControl control = dataSource == null ? SchemaControl.AUTOMATIC : dataSource.getSchemaControl();
    if (control == SchemaControl.AUTOMATIC) return path;
    return getDatabaseToSwitch(dataSource, path);
  }

  public static @Nullable SearchPath getDatabaseToSwitch(@Nullable LocalDataSource dataSource,
                                                         @Nullable SearchPath path) {
    // Builds the path from the current object's DATABASE ancestor.
    return path == null ? null : SearchPath.of(path.getCurrent().findParent(ObjectKind.DATABASE, false));
  }

  /**
   * Rejects columns that cannot be compared in a WHERE clause: the three type codes listed, the
   * xml type name on Microsoft, the listed code on Postgres or Oracle, and on Postgres any type
   * PgBaseJdbcHelper cannot compare.
   */
  private static boolean isSuitable(@NotNull ColumnDescriptor descriptor, @NotNull Dbms dbms) {
    int type = descriptor.getType();
    String typeName = descriptor.getTypeName();
    return type != 2004 && type != 2005 && type != 2011
           && !(StringUtil.equalsIgnoreCase(typeName, "xml") && dbms.isMicrosoft())
           && !(type == 2009
                && (dbms.isPostgres() || dbms.isOracle()))
           && (!dbms.isPostgres() || PgBaseJdbcHelper.canCompare(typeName));
  }

  public static @Nullable Version getDatabaseVersion(@Nullable DasDataSource dataSource) {
    return dataSource == null ? null : dataSource.getVersion();
  }

  public static @Nullable Project getAnyProject() {
    // The first open project that is not the default one, or null if only the default is open.
    return ContainerUtil.find(ProjectManager.getInstance().getOpenProjects(), project -> !project.isDefault());
  }

  /**
   * Consecutive entries with the same parent are grouped as "parent: a, b", and groups are
   * separated by "; "; an entry without a same-parent neighbour shows its own display name.
   * Example: [d.s1, d.s2, e.s3] gives "d: s1, s2; " followed by the display name of e.s3. Only
   * adjacent entries are grouped.
   */
  public static @NotNull String searchPathPresentation(List<ObjectPath> schemas) {
    StringBuilder res = new StringBuilder();

    for (int pos = 0; pos < schemas.size(); ) {
      if (res.length() != 0) {
        res.append("; ");
      }
      ObjectPath cur = schemas.get(pos++);
      if (pos < schemas.size() && cur.parent != null && cur.parent.equals(schemas.get(pos).parent)) {
        res.append(cur.parent.getDisplayName()).append(": ").append(cur.getName()).append(", ").append(schemas.get(pos).getName());
        ++pos;
        while (pos < schemas.size() && cur.parent.equals(schemas.get(pos).parent)) res.append(", ").append(schemas.get(pos++).getName());
      }
      else res.append(cur.getDisplayName());
    }

    return res.toString();
  }

  /**
   * Quoted objects have their names enquoted by the Dbms naming service; others are used as is.
   */
  private static String getNameQuotingAware(@NotNull DasObject object, @NotNull NamingService namingService) {
    String name = object.getName();
    return object.isQuoted() ? namingService.enquote(name, object.getKind()) : name;
  }

  /**
   * Renders "kind name(arg type, …)" followed by the return type when present; unnamed arguments
   * show as ?, and Oracle and Vertica write "return" where others write "returns".
   */
  @NonNls
  @NotNull
  public static String renderRoutineHeader(@NotNull DasRoutine routine, @NotNull Dbms dbms) {
    StringBuilder builder = new StringBuilder();
    NamingService namingService = NamingServices.getNamingService(dbms);
    builder.append(routine.getRoutineKind())
      .append(" ")
      .append(getNameQuotingAware(routine, namingService))
      .append("(");

    int argumentsStart = builder.length();
    for (DasArgument argument : routine.getArguments()) {
      if (builder.length() > argumentsStart) builder.append(", ");
      builder.append(StringUtil.defaultIfEmpty(getNameQuotingAware(argument, namingService), "?"))
        .append(" ").append(StringUtil.notNullize(argument.getDataType().getSpecification()));
    }
    builder.append(")");
    final DasArgument returnArgument = routine.getReturnArgument();

    if (returnArgument != null) {
      builder.append(" ").append(dbms.isOracle() || dbms.isVertica() ? "return" : "returns").append(" ")
        .append(StringUtil.notNullize(returnArgument.getDataType().getSpecification()));
    }
    return builder.toString();
  }

  /**
   * An object's children are reachable when each ancestor up to the root passes expandCondition.
   * Results are memoised per parent in the cache, so a shared ancestor is checked once for all
   * candidates.
   */
  private static boolean isChildrenAccessible(@Nullable DasObject parent, @NotNull DasObject child,
                                              Map<DasObject, Boolean> cache, Condition<? super DasObject> expandCondition) {
    if (parent == null || parent.getKind() == ObjectKind.ROOT) {
      return true;
    }
    Boolean res = cache.get(parent);
    if (res == null) {
      res = isChildrenAccessible(parent.getDasParent(), parent, cache, expandCondition) && expandCondition.value(parent);
      cache.put(parent, res);
    }

    return res.booleanValue();
  }

  /**
   * Skips candidates under an ancestor that fails expandCondition; returns false as soon as the
   * processor returns false, else true.
   */
  public static boolean processCandidates(JBIterable<DasObject> candidates,
                                          Condition<? super DasObject> expandCondition,
                                          Processor<? super DasObject> processor) {
    Map<DasObject, Boolean> cache = new HashMap<DasObject, Boolean>();
    for (DasObject candidate : candidates) {
      if (!isChildrenAccessible(candidate.getDasParent(), candidate, cache, expandCondition)) continue;
      if (!processor.process(candidate)) return false;
    }
    return true;
  }

  public static @Nullable LocalDataSource getMaybeLocalDataSource(@Nullable DasDataSource info) {
    return ObjectUtils.tryCast(DbImplUtilCore.getMaybeLocalDataSource(info), LocalDataSource.class);
  }

  /**
   * Narrows the core dialect to DatabaseDialectEx.
   */
  public static @NotNull DatabaseDialectEx getDatabaseDialect(@Nullable Dbms dbms) {
    return ObjectUtils.tryCast(DbImplUtilCore.getDatabaseDialect(dbms), DatabaseDialectEx.class);
  }

}
