// Stand-in for the database plug-in's values bound in a server's own form: plain, nothing reads them.
package com.intellij.database.remote.jdbc;

public class JdbcInjection {
  public static class DateInjection extends JdbcInjection {
    public DateInjection(java.sql.Date date) {
    }
  }
}
