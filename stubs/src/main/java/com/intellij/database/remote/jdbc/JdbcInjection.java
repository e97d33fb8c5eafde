// Stand-in for the database plug-in's values bound in a server's own form: a date, held.
package com.intellij.database.remote.jdbc;

public class JdbcInjection {
  public static class DateInjection extends JdbcInjection {
    public final java.sql.Date date;

    public DateInjection(java.sql.Date date) {
      this.date = date;
    }
  }
}
