package com.intellij.sql.psi;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The keywords every dialect's expressions are read with.
 */
public interface SqlCommonKeywords {
  SqlTokenType SQL_SELECT = SqlTokenRegistry.getType("SELECT");
  SqlTokenType SQL_ADD = SqlTokenRegistry.getType("ADD");
  SqlTokenType SQL_DROP = SqlTokenRegistry.getType("DROP");
  SqlTokenType SQL_VALUES = SqlTokenRegistry.getType("VALUES");
  SqlTokenType SQL_TABLE = SqlTokenRegistry.getType("TABLE");
  SqlTokenType SQL_WITH = SqlTokenRegistry.getType("WITH");
  SqlTokenType SQL_NULL = SqlTokenRegistry.getType("NULL");
  SqlTokenType SQL_TRUE = SqlTokenRegistry.getType("TRUE");
  SqlTokenType SQL_FALSE = SqlTokenRegistry.getType("FALSE");
  SqlTokenType SQL_UNKNOWN = SqlTokenRegistry.getType("UNKNOWN");
  SqlTokenType SQL_DEFAULT = SqlTokenRegistry.getType("DEFAULT");
  SqlTokenType SQL_USER = SqlTokenRegistry.getType("USER");
  SqlTokenType SQL_CURRENT_USER = SqlTokenRegistry.getType("CURRENT_USER");
  SqlTokenType SQL_SESSION_USER = SqlTokenRegistry.getType("SESSION_USER");
  SqlTokenType SQL_SYSTEM_USER = SqlTokenRegistry.getType("SYSTEM_USER");
  SqlTokenType SQL_CURRENT_DATE = SqlTokenRegistry.getType("CURRENT_DATE");
  SqlTokenType SQL_CURRENT_TIME = SqlTokenRegistry.getType("CURRENT_TIME");
  SqlTokenType SQL_CURRENT_TIMESTAMP = SqlTokenRegistry.getType("CURRENT_TIMESTAMP");
  SqlTokenType SQL_VALUE = SqlTokenRegistry.getType("VALUE");
  SqlTokenType SQL_YEAR = SqlTokenRegistry.getType("YEAR");
  SqlTokenType SQL_MONTH = SqlTokenRegistry.getType("MONTH");
  SqlTokenType SQL_DAY = SqlTokenRegistry.getType("DAY");
  SqlTokenType SQL_HOUR = SqlTokenRegistry.getType("HOUR");
  SqlTokenType SQL_MINUTE = SqlTokenRegistry.getType("MINUTE");
  SqlTokenType SQL_SECOND = SqlTokenRegistry.getType("SECOND");
  SqlTokenType SQL_TO = SqlTokenRegistry.getType("TO");
  SqlTokenType SQL_OR = SqlTokenRegistry.getType("OR");
  SqlTokenType SQL_AND = SqlTokenRegistry.getType("AND");
  SqlTokenType SQL_NOT = SqlTokenRegistry.getType("NOT");
  SqlTokenType SQL_ALL = SqlTokenRegistry.getType("ALL");
  SqlTokenType SQL_SOME = SqlTokenRegistry.getType("SOME");
  SqlTokenType SQL_ANY = SqlTokenRegistry.getType("ANY");
  SqlTokenType SQL_DISTINCT = SqlTokenRegistry.getType("DISTINCT");
  SqlTokenType SQL_BETWEEN = SqlTokenRegistry.getType("BETWEEN");
  SqlTokenType SQL_IN = SqlTokenRegistry.getType("IN");
  SqlTokenType SQL_LIKE = SqlTokenRegistry.getType("LIKE");
  SqlTokenType SQL_ESCAPE = SqlTokenRegistry.getType("ESCAPE");
  SqlTokenType SQL_IS = SqlTokenRegistry.getType("IS");
  SqlTokenType SQL_MATCH = SqlTokenRegistry.getType("MATCH");
  SqlTokenType SQL_UNIQUE = SqlTokenRegistry.getType("UNIQUE");
  SqlTokenType SQL_PARTIAL = SqlTokenRegistry.getType("PARTIAL");
  SqlTokenType SQL_FULL = SqlTokenRegistry.getType("FULL");
  SqlTokenType SQL_OVERLAPS = SqlTokenRegistry.getType("OVERLAPS");
  SqlTokenType SQL_COLLATE = SqlTokenRegistry.getType("COLLATE");
  SqlTokenType SQL_EXISTS = SqlTokenRegistry.getType("EXISTS");
  SqlTokenType SQL_CASE = SqlTokenRegistry.getType("CASE");
  SqlTokenType SQL_CAST = SqlTokenRegistry.getType("CAST");
  SqlTokenType SQL_WHEN = SqlTokenRegistry.getType("WHEN");
  SqlTokenType SQL_THEN = SqlTokenRegistry.getType("THEN");
  SqlTokenType SQL_ELSE = SqlTokenRegistry.getType("ELSE");
  SqlTokenType SQL_END = SqlTokenRegistry.getType("END");
  SqlTokenType SQL_AS = SqlTokenRegistry.getType("AS");
  SqlTokenType SQL_DATE = SqlTokenRegistry.getType("DATE");
  SqlTokenType SQL_TIME = SqlTokenRegistry.getType("TIME");
  SqlTokenType SQL_TIMESTAMP = SqlTokenRegistry.getType("TIMESTAMP");
  SqlTokenType SQL_INTERVAL = SqlTokenRegistry.getType("INTERVAL");
  SqlTokenType SQL_AT = SqlTokenRegistry.getType("AT");
  SqlTokenType SQL_LOCAL = SqlTokenRegistry.getType("LOCAL");
  SqlTokenType SQL_ZONE = SqlTokenRegistry.getType("ZONE");
  SqlTokenType SQL_PRIOR = SqlTokenRegistry.getType("PRIOR");
  SqlTokenType SQL_FOR = SqlTokenRegistry.getType("FOR");
  SqlTokenType SQL_ON = SqlTokenRegistry.getType("ON");
  SqlTokenType SQL_JOIN = SqlTokenRegistry.getType("JOIN");
  SqlTokenType SQL_NATURAL = SqlTokenRegistry.getType("NATURAL");
  SqlTokenType SQL_OUT = SqlTokenRegistry.getType("OUT");
  SqlTokenType SQL_INOUT = SqlTokenRegistry.getType("INOUT");
  SqlTokenType SQL_LEFT = SqlTokenRegistry.getType("LEFT");
  SqlTokenType SQL_RIGHT = SqlTokenRegistry.getType("RIGHT");
  SqlTokenType SQL_OUTER = SqlTokenRegistry.getType("OUTER");
}
