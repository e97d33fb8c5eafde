// Stand-in for the persistence plug-in's DDL actions on a data source: the dialogs that add tables and columns are not shown here (plain).
package com.intellij.persistence.database.actions;

import com.intellij.persistence.database.psi.DbColumnElementImpl;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbTableElement;

import java.util.Collection;

public class DdlActions {
  public static class AddTableAction {
    public static void showAddTableDialogAndRun(DbDataSourceElement dataSource, DbElement schema, String tableName, Collection<String> columnNames) {
    }
  }

  public static class AddColumnAction {
    public static void perform(DbTableElement table, DbColumnElementImpl column) {
    }
  }
}
