// Stand-in for the database plug-in's generic dialect: plain, of no server; a server's dialect is as plain, of the server's family.
package com.intellij.database.dialects;

import com.intellij.database.DatabaseFamilyId;
import com.intellij.database.Dbms;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.util.Casing;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.util.SearchPath;
import com.intellij.openapi.util.Pair;

/**
 * A dialect in this stub writes no SQL: DDL builders come back unchanged and definition queries
 * give null, where the plug-in's dialects build the statements.
 */
public class GenericDialect extends DatabaseDialectEx {
  public static final GenericDialect INSTANCE = new GenericDialect();
  private final DatabaseFamilyId myFamily;

  public GenericDialect() {
    this(DatabaseFamilyId.GENERIC);
  }

  public GenericDialect(DatabaseFamilyId family) {
    myFamily = family;
  }

  @Override
  public DatabaseFamilyId getFamilyId() {
    return myFamily;
  }

  @Override
  public Dbms getDbms() {
    return Dbms.UNKNOWN;
  }

  @Override
  public Casing getCasing(ObjectKind kind, DasObject context) {
    return Casing.EXACT;
  }

  @Override
  public String quoteIdentifier(String id, boolean lowercaseReserved, boolean keepCase, Casing casing, ObjectKind kind) {
    return id;
  }

  @Override
  public DdlBuilder qualifiedIdentifier(DdlBuilder builder, String casing, DasObject into, DasObject qu) {
    return builder;
  }

  /** A session's search path names schemas. */
  @Override
  public ObjectKind getSearchPathObjectKind() {
    return ObjectKind.SCHEMA;
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlPackageBodyDefinition(DasObject pkgBody) {
    return null;
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlPackageDefinition(DasObject pkg) {
    return null;
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlViewDefinition(DasObject dasObject) {
    return null;
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlProcedureDefinition(DasRoutine dasRoutine) {
    return null;
  }

  @Override
  public DdlBuilder sqlCreateView(DdlBuilder builder, DasTable table, String definition) {
    return builder;
  }

  @Override
  public DdlBuilder sqlDropView(DdlBuilder builder, DasTable view, boolean ifExists) {
    return builder;
  }

  @Override
  public DdlBuilder sqlDropSequence(DdlBuilder builder, DasObject obj, boolean ifExists) {
    return builder;
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlSequenceDefinition(DasObject obj) {
    return null;
  }

  @Override
  public DdlBuilder sqlDropProcedure(DdlBuilder builder, DasRoutine proc) {
    return builder;
  }

  @Override
  public DdlBuilder sqlDefinePrototype(DdlBuilder builder, DasRoutine dasRoutine, boolean full, boolean l) {
    return builder;
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlTableDefinition(DasObject table) {
    return null;
  }

  @Override
  public boolean supportsLoadDatabaseList() {
    return false;
  }

  @Override
  public boolean supportsSearchPath() {
    return false;
  }

  @Override
  public String sqlSetSearchPath(SearchPath schema) {
    return null;
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlSynonymDefinition(DasObject obj) {
    return null;
  }

  @Override
  public boolean supportsInsertDefaultIntoAutoVal() {
    return false;
  }

  @Override
  public String sqlResetSearchPath() {
    return null;
  }

  @Override
  public boolean supportsSchemaChanging() {
    return false;
  }

  @Override
  public boolean supportsViewDefinition() {
    return false;
  }

  @Override
  public boolean supportsProcedureDefinition() {
    return false;
  }

  @Override
  public boolean supportsPackageDefinition() {
    return false;
  }

  @Override
  public boolean supportsSequenceDefinition() {
    return false;
  }

  @Override
  public boolean supportsTableDefinition() {
    return false;
  }

  @Override
  public boolean supportsTableInfo() {
    return false;
  }
}
