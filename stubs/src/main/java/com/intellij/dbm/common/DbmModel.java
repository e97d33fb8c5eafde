// Stand-in for the older database model: its server kind, the kinds it holds, its root and its modifications (counted), a
// consistent read (plain).
package com.intellij.dbm.common;

import com.intellij.database.model.ObjectKind;
import org.jetbrains.dekaf.Rdbms;

import java.util.Set;

public abstract class DbmModel<R extends DbmRoot<?>, S> {
  public final MetaModel metaModel;
  private final Rdbms myRdbms;
  private int myModifications;

  protected DbmModel(Rdbms rdbms, MetaModel metaModel) {
    myRdbms = rdbms;
    this.metaModel = metaModel;
  }

  public abstract R getRoot();

  public Rdbms getRdbms() {
    return myRdbms;
  }

  public void startModifications() {
    myModifications++;
  }

  public void finishModifications() {
    if (myModifications == 0) throw new IllegalStateException("No modification started");
    myModifications--;
  }

  public boolean isModifying() {
    return myModifications > 0;
  }

  public void startConsistentRead() {
  }

  public void finishConsistentRead() {
  }

  /** The kinds of objects a model holds. */
  public static final class MetaModel {
    private final Set<ObjectKind> myKinds;

    public MetaModel(Set<ObjectKind> kinds) {
      myKinds = kinds;
    }

    /** The kind of the code, if the model holds it. */
    public ObjectKind findKind(String code) {
      ObjectKind kind = ObjectKind.ourKinds.get(code);
      return myKinds.contains(kind) ? kind : null;
    }

    @Override
    public String toString() {
      return myKinds.toString();
    }
  }
}
