// Stand-in for the persistence plug-in's Mysql database dialect: plain, as the generic one.
package com.intellij.persistence.database.dialects;

public class MysqlDialect implements DatabaseDialect {
  public static final MysqlDialect INSTANCE = new MysqlDialect();

  @Override
  public String getName() {
    return "MYSQL";
  }
}
