package com.intellij.sql.psi;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.util.Function;

/**
 * The node type of a reference to a database object of one kind.
 */
public class SqlReferenceElementType extends SqlCompositeElementType {
  private final DbElementType myTargetType;
  /** Whether the name may be qualified by the name of the object holding it. */
  private final boolean myQualifiable;

  public SqlReferenceElementType(String debugName, DbElementType targetType, boolean qualifiable) {
    super(debugName);
    myTargetType = targetType;
    myQualifiable = qualifiable;
  }

  /** Makes the reference type of a name, for SqlTokenRegistry.getCompositeType. */
  public static Function<String, SqlReferenceElementType> factory(final DbElementType targetType, final boolean qualifiable) {
    return name -> new SqlReferenceElementType(name, targetType, qualifiable);
  }

  public DbElementType getTargetType() {
    return myTargetType;
  }

  /** The model's kind of the target. */
  public com.intellij.database.model.ObjectKind getTargetKind() {
    return SqlDbElementType.kindOf(myTargetType);
  }
}
