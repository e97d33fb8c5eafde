// Stand-in for the persistence plug-in's database dialect: plain: a name is quoted only where it is no plain identifier; a type name's JDBC code as SQLUtil guesses it.
package com.intellij.persistence.database.dialects;

import com.intellij.persistence.database.CaseMode;

public interface DatabaseDialect extends com.intellij.database.dialects.DatabaseDialect {
  /** The family its name tells (T-SQL's is Microsoft's); generic for any other. */
  @Override
  default com.intellij.database.DatabaseFamilyId getFamilyId() {
    if ("TSQL".equals(getName())) return com.intellij.database.DatabaseFamilyId.MSSQL;
    for (com.intellij.database.DatabaseFamilyId id : com.intellij.database.DatabaseFamilyId.values()) {
      if (id.name().equals(getName())) return id;
    }
    return com.intellij.database.DatabaseFamilyId.GENERIC;
  }

  /** The server its name tells (T-SQL's is Microsoft's); unknown for any other. */
  @Override
  default com.intellij.database.Dbms getDbms() {
    if ("TSQL".equals(getName())) return com.intellij.database.Dbms.MSSQL;
    for (com.intellij.database.Dbms dbms : com.intellij.database.Dbms.values()) {
      if (dbms.name().equals(getName())) return dbms;
    }
    return com.intellij.database.Dbms.UNKNOWN;
  }

  default String getName() {
    return null;
  }

  /** The java.sql.Types code of the database type named, by its JDBC name or a name dialects write for it; OTHER where none is known. */
  default int getJavaTypeForNativeType(String type) {
    return com.intellij.javaee.dataSource.SQLUtil.guessJdbcTypeByName(type);
  }

  /** The name in the dialect's quotes (a closing quote in it doubled) where it is forced or is no plain identifier, else as
   *  written; a name already in the quotes stays as it is. */
  default String quoteIdentifier(String name, boolean force, boolean checkCase) {
    if (!force && name.matches("[A-Za-z_][A-Za-z0-9_$#]*")) return name;
    if (name.length() > 1 && name.charAt(0) == openQuote() && name.charAt(name.length() - 1) == closeQuote()) return name;
    String close = String.valueOf(closeQuote());
    return openQuote() + name.replace(close, close + close) + close;
  }

  default char openQuote() {
    return '"';
  }

  default char closeQuote() {
    return '"';
  }

  default CaseMode getPlainIdentifierCase() {
    return CaseMode.MIXED;
  }

  default CaseMode getQuotedIdentifierCase() {
    return CaseMode.EXACT;
  }

  default boolean supportsQualifiedAsteriskInCalls() {
    return false;
  }

  /** A procedure's prototype written after the builder's text: its parameters, each name with its type, in parentheses. */
  default com.intellij.persistence.database.DdlBuilder sqlDefinePrototype(com.intellij.persistence.database.DdlBuilder builder,
                                                                         com.intellij.persistence.database.DatabaseProcedureInfo.Prototype prototype,
                                                                         boolean qualified) {
    builder.symbol("(");
    String separator = "";
    for (com.intellij.persistence.database.DatabaseParameterInfo parameter : prototype.getParameters()) {
      builder.symbol(separator).identifier(parameter.getName()).plain(parameter.getSqlType());
      separator = ", ";
    }
    return builder.symbol(")");
  }
}
