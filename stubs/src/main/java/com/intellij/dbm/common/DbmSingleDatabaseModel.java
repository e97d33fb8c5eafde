// Stand-in for the older model of a server of one database: its schemas under the root (DbmElement objects), the current one.
package com.intellij.dbm.common;

import com.intellij.database.model.ObjectKind;
import org.jetbrains.dekaf.Rdbms;

import java.util.EnumSet;

public class DbmSingleDatabaseModel extends DbmModel<DbmElement.Root, DbmSchema> {
  private final DbmElement.Root myRoot;
  private DbmSchema myCurrentSchema;

  protected DbmSingleDatabaseModel(Rdbms rdbms) {
    super(rdbms, new MetaModel(EnumSet.complementOf(EnumSet.of(ObjectKind.DATABASE))));
    myRoot = new DbmElement.Root(this);
  }

  @Override
  public DbmElement.Root getRoot() {
    return myRoot;
  }

  public Family<? extends DbmSchema> schemas() {
    @SuppressWarnings("unchecked") Family<? extends DbmSchema> schemas = (Family<? extends DbmSchema>)(Family<?>)myRoot.familyOf(ObjectKind.SCHEMA);
    return schemas;
  }

  public DbmSchema getCurrentSchema() {
    return myCurrentSchema;
  }

  public void setCurrentSchema(DbmSchema schema) {
    myCurrentSchema = schema;
  }
}
