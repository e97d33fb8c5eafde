// Stand-in for the older model of a server of several databases: its databases under the root (DbmElement objects), the
// current one.
package com.intellij.dbm.common;

import com.intellij.database.model.ObjectKind;
import org.jetbrains.dekaf.Rdbms;

import java.util.EnumSet;

public class DbmMultiDatabaseModel extends DbmModel<DbmElement.Root, DbmSchema> {
  private final DbmElement.Root myRoot;
  private DbmDatabase myCurrentDatabase;

  protected DbmMultiDatabaseModel(Rdbms rdbms) {
    super(rdbms, new MetaModel(EnumSet.allOf(ObjectKind.class)));
    myRoot = new DbmElement.Root(this);
  }

  @Override
  public DbmElement.Root getRoot() {
    return myRoot;
  }

  public Family<? extends DbmDatabase> databases() {
    @SuppressWarnings("unchecked") Family<? extends DbmDatabase> databases = (Family<? extends DbmDatabase>)(Family<?>)myRoot.familyOf(ObjectKind.DATABASE);
    return databases;
  }

  public DbmDatabase getCurrentDatabase() {
    return myCurrentDatabase;
  }

  public void setCurrentDatabase(DbmDatabase database) {
    myCurrentDatabase = database;
  }
}
