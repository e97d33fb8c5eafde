/*
 * Stub that keeps an element's name as a StringRef and, on request, turns that name into an
 * SqlReferenceExpression parsed in the SQL dialect of the stub's PSI element; getNameReference
 * caches the built reference for later calls.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlPsiElementFactory;
import com.intellij.util.io.StringRef;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlNamedElementStub<T extends SqlElement> extends StubBase<T> {
  protected final StringRef myName;
  private SqlReferenceExpression myNameReference;

  public SqlNamedElementStub(StubElement parent, @NotNull IStubElementType elementType, @Nullable StringRef name) {
    super(parent, elementType);
    myName = name;
  }

  @Nullable
  public String getName() {
    return (myName == null) ? null : myName.getString();
  }

  @Nullable
  public SqlReferenceExpression getNameReference(SqlReferenceElementType referenceElementType) {
    // A reference is built only once; later calls return the cached one whatever type they pass. A
    // null result is not cached, so an empty or missing name runs createReference again on every
    // call.
    if (myNameReference == null) {
      myNameReference = createReference(referenceElementType, getName());
    }
    return myNameReference;
  }

  @Nullable
  protected SqlReferenceExpression createReference(SqlReferenceElementType referenceType, @Nullable String referenceText) {
    // Null or empty text gives no reference, so no parse is tried.
    if (referenceText != null && !referenceText.isEmpty()) {
      // getPsi supplies both the dialect and the context element that the new reference is parsed
      // against.
      final T parent = getPsi();
      SqlLanguageDialect sqlDialect = SqlImplUtil.getSqlDialectSafe(parent);
      return SqlPsiElementFactory.createReferenceFromText(referenceText, sqlDialect, referenceType, parent);
    }
    else {
      return null;
    }
  }
}
