// Stand-in for the older database model's registry of server kinds: the kinds the vendor's database access library names,
// each with the older model of its server (several databases for SQL Server and Sybase ASE, one for the others).
package com.intellij.dbm.factories;

import com.intellij.dbm.common.DbmModel;
import com.intellij.dbm.common.DbmMultiDatabaseModel;
import com.intellij.dbm.common.DbmSingleDatabaseModel;
import org.jetbrains.dekaf.Mssql;
import org.jetbrains.dekaf.Mysql;
import org.jetbrains.dekaf.Oracle;
import org.jetbrains.dekaf.Postgres;
import org.jetbrains.dekaf.Rdbms;
import org.jetbrains.dekaf.Sybase;

import java.util.List;

public final class RdbmsRegistry {
  private static final RdbmsRegistry INSTANCE = new RdbmsRegistry();

  public static final class Definition {
    public final Rdbms rdbms;
    public final Class<? extends DbmModel> modelClass;

    Definition(Rdbms rdbms, Class<? extends DbmModel> modelClass) {
      this.rdbms = rdbms;
      this.modelClass = modelClass;
    }
  }

  public static final class PostgresModel extends DbmSingleDatabaseModel {
    public PostgresModel() { super(Postgres.RDBMS); }
  }

  public static final class OracleModel extends DbmSingleDatabaseModel {
    public OracleModel() { super(Oracle.RDBMS); }
  }

  public static final class MysqlModel extends DbmSingleDatabaseModel {
    public MysqlModel() { super(Mysql.RDBMS); }
  }

  public static final class MssqlModel extends DbmMultiDatabaseModel {
    public MssqlModel() { super(Mssql.RDBMS); }
  }

  public static final class SybaseModel extends DbmMultiDatabaseModel {
    public SybaseModel() { super(Sybase.RDBMS); }
  }

  private final List<Definition> myDefinitions = List.of(
    new Definition(Postgres.RDBMS, PostgresModel.class), new Definition(Oracle.RDBMS, OracleModel.class),
    new Definition(Mysql.RDBMS, MysqlModel.class), new Definition(Mssql.RDBMS, MssqlModel.class),
    new Definition(Sybase.RDBMS, SybaseModel.class));

  public static RdbmsRegistry instance() {
    return INSTANCE;
  }

  /** The definition of the code, in any case; IllegalArgumentException for an unknown one. */
  public Definition getDefinitionByCode(String code) {
    for (Definition definition : myDefinitions) if (definition.rdbms.code.equalsIgnoreCase(code)) return definition;
    throw new IllegalArgumentException("Unknown RDBMS code: " + code);
  }

  public Definition getDefinitionByRdbms(Rdbms rdbms) {
    return getDefinitionByCode(rdbms.code);
  }
}
