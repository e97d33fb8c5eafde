/*
 * Abstract base for a database dialect that adds identifier quoting, DDL text generation and
 * capability flags on top of DatabaseDialect and CasingProvider. Most members are abstract, and
 * the few concrete ones are defaults a subclass may override: no UDT-to-type conversion, no SQL
 * type resolution, no two-phase select, and LIKE support taken from the JDBC helper of the
 * dialect's DBMS. The definition methods return text paired with
 * DbImplUtilCore.ConcatenationProps. The builder-based methods take a DdlBuilder and return one.
 */
package com.intellij.database.dialects;

import com.intellij.database.model.CasingProvider;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.DasUserDefinedType;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.psi.DbElement;
import com.intellij.database.remote.jdbc.helpers.JdbcHelper;
import com.intellij.database.util.Casing;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.util.SearchPath;
import com.intellij.database.util.Version;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extended interface (that also covers other implementation aspects).
 *
 * @see DatabaseDialect
 */
public abstract class DatabaseDialectEx implements DatabaseDialect, CasingProvider {

  public abstract String quoteIdentifier(String id, boolean lowercaseReserved, boolean keepCase, @NotNull Casing casing,
                                         @Nullable ObjectKind kind);

  @NotNull
  public abstract DdlBuilder qualifiedIdentifier(DdlBuilder builder, @NotNull String casing, @Nullable DasObject into, @NotNull DasObject qu);

  /**
   * The default returns null for every user-defined type, so callers must handle a dialect that
   * offers no mapped data type.
   */
  @Nullable
  public DataType convertUDTToDataType(@NotNull DasUserDefinedType type) {
    return null;
  }

  /**
   * The default returns null whatever element is passed, so no SQL type is resolved unless a
   * subclass overrides this.
   */
  @Nullable
  public SqlType getSqlType(@Nullable PsiElement refElement, @NotNull DbElement resolved) {
    return null;
  }

  @Nullable
  public abstract ObjectKind getSearchPathObjectKind();

  /**
   * The version argument is ignored here, because the result depends only on getDbms() through
   * DbImplUtilCore's JDBC helper. Every server version of one DBMS therefore gets the same LIKE
   * support unless a subclass overrides this.
   */
  @NotNull
  public JdbcHelper.LikeSupport getLikeSupport(@Nullable Version version) {
    return DbImplUtilCore.getJdbcHelper(getDbms()).getLikeSupport();
  }

  @NotNull
  public abstract Pair<String, DbImplUtilCore.ConcatenationProps> sqlPackageBodyDefinition(@NotNull DasObject pkgBody);

  /**
   * Package declaration definition
   */
  @NotNull
  public abstract Pair<String, DbImplUtilCore.ConcatenationProps> sqlPackageDefinition(@NotNull DasObject pkg);

  /**
   * Unlike the other definition methods, this may return null, so callers must handle a view with
   * no definition text.
   */
  @Nullable
  public abstract Pair<String, DbImplUtilCore.ConcatenationProps> sqlViewDefinition(@NotNull DasObject dasObject);

  @NotNull
  public abstract Pair<String, DbImplUtilCore.ConcatenationProps> sqlProcedureDefinition(@NotNull DasRoutine dasRoutine);

  /**
   * @deprecated consider using alternative API
   */
  @Deprecated
  public abstract DdlBuilder sqlCreateView(@NotNull DdlBuilder builder, @NotNull DasTable table, @NotNull String definition);

  /**
   * Drop view
   */
  @Deprecated
  @NotNull
  public abstract DdlBuilder sqlDropView(@NotNull DdlBuilder builder, @NotNull DasTable view, boolean ifExists);

  /**
   * @deprecated consider using alternative API
   */
  @Deprecated
  @NotNull
  public abstract DdlBuilder sqlDropSequence(@NotNull DdlBuilder builder, @NotNull DasObject obj, boolean ifExists);

  @NotNull
  public abstract Pair<String, DbImplUtilCore.ConcatenationProps> sqlSequenceDefinition(@NotNull DasObject obj);

  /**
   * @deprecated consider using alternative API
   */
  @Deprecated
  @NotNull
  public abstract DdlBuilder sqlDropProcedure(@NotNull DdlBuilder builder, @NotNull DasRoutine proc);

  /**
   * @deprecated consider using alternative API
   */
  @Deprecated
  @NotNull
  public abstract DdlBuilder sqlDefinePrototype(DdlBuilder builder, DasRoutine dasRoutine, boolean full, boolean l);

  /**
   * The default is false for every table, and subclasses may decide per table.
   */
  public boolean isTwoPhaseSelect(@NotNull DasTable table) {
    return false;
  }

  @NotNull
  public abstract Pair<String, DbImplUtilCore.ConcatenationProps> sqlTableDefinition(@NotNull DasObject table);

  public abstract boolean supportsLoadDatabaseList();

  public abstract boolean supportsSearchPath();

  /**
   * This and sqlResetSearchPath are nullable, so callers must be ready to get no statement to run.
   */
  @Nullable
  public abstract String sqlSetSearchPath(@NotNull SearchPath schema);

  @NotNull
  public abstract Pair<String, DbImplUtilCore.ConcatenationProps> sqlSynonymDefinition(@NotNull DasObject obj);

  public abstract boolean supportsInsertDefaultIntoAutoVal();

  @Nullable
  public abstract String sqlResetSearchPath();

  public abstract boolean supportsSchemaChanging();

  public abstract boolean supportsTableInfo();

  @Override
  public String toString() {
    // The result is Object's class-name-and-hash text followed by the DBMS name in square
    // brackets.
    return super.toString() + "[" + getDbms().getName() + "]";
  }
}
