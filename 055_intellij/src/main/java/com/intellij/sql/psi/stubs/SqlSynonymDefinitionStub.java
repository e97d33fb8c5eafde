package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.util.io.StringRef;

import org.jetbrains.annotations.Nullable;

/**
 * The stub of a synonym (or a new name given by RENAME TO): its name and the name and kind of what it stands for.
 */
public class SqlSynonymDefinitionStub<T extends SqlElement> extends SqlNamedElementStub<T> {
  private final StringRef myTargetName;
  private final SqlReferenceElementType myTargetType;

  public SqlSynonymDefinitionStub(StubElement parent, IStubElementType elementType, @Nullable StringRef name,
                                  @Nullable StringRef targetName, SqlReferenceElementType targetType) {
    super(parent, elementType, name);
    myTargetName = targetName;
    myTargetType = targetType;
  }

  @Nullable
  public SqlReferenceExpression getNameReference() {
    return getNameReference(SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
  }

  @Nullable
  public SqlReferenceExpression getTargetReference() {
    return createReference(myTargetType, myTargetName == null ? null : myTargetName.getString());
  }
}
