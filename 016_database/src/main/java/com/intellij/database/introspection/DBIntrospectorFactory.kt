/*
 * Chooses an introspector for a database connection: the legacy flag or an unrecognized RDBMS
 * yields the generic introspector, while Postgres, Oracle, MS SQL Server, Sybase and MySQL each
 * get a dedicated one; in every case the model factory is attached before the introspector is
 * returned.
 */
@file:JvmName("DBIntrospectorFactory")
package com.intellij.database.introspection

import com.intellij.database.Dbms
import com.intellij.database.model.impl.ModelFactory
import org.jetbrains.dekaf.Mssql
import org.jetbrains.dekaf.Mysql
import org.jetbrains.dekaf.Oracle
import org.jetbrains.dekaf.Postgres
import org.jetbrains.dekaf.Sybase
import org.jetbrains.dekaf.core.DBFacade

fun createIntrospector(modelFactory: ModelFactory, db: DBFacade, legacy: Boolean): DBIntrospector {
  if (legacy) return createLegacyIntrospector(modelFactory, db)
  val introspector: BaseIntrospector = when (db.rdbms()) {
    Postgres.RDBMS -> PostgresIntrospector(db)
    Oracle.RDBMS -> OraIntrospector(db)
    Mssql.RDBMS -> MsIntrospector(db)
    Sybase.RDBMS -> SybaseIntrospector(db)
    Mysql.RDBMS -> MysqlIntrospector(db)
    else -> return createLegacyIntrospector(modelFactory, db)
  }
  // The else branch returns from the function, so this line runs only for the five dedicated
  // introspectors; the generic one gets its factory in createLegacyIntrospector.
  introspector.modelFactory = modelFactory
  return introspector
}

/** Whether the server kind has an introspector of its own (not the generic one). */
fun hasNativeIntrospector(dbms: Dbms): Boolean =
  dbms == Dbms.POSTGRES || dbms == Dbms.ORACLE || dbms == Dbms.MSSQL || dbms == Dbms.SYBASE || dbms == Dbms.MYSQL

private fun createLegacyIntrospector(modelFactory: ModelFactory, db: DBFacade): DBIntrospector = GenericIntrospector(db).apply { setModelFactory(modelFactory) }
