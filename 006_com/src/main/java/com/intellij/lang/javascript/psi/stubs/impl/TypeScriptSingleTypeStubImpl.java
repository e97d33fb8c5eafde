/*
 * Keeps the qualified name of a TypeScript single type reference as one string in a stub. The
 * string constructor fills it when the stub is built. The stream constructor reads it with
 * readName and serialize writes it with writeName, so the two must stay in step. A null reference
 * is written and returned as null, createPsi rebuilds the element with SINGLE_TYPE, and index adds
 * nothing.
 */
package com.intellij.lang.javascript.psi.stubs.impl;

import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptSingleType;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptSingleTypeImpl;
import com.intellij.lang.javascript.psi.stubs.TypeScriptSingleTypeStub;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class TypeScriptSingleTypeStubImpl extends StubBase<TypeScriptSingleType> implements TypeScriptSingleTypeStub {

  private final StringRef myQualifiedTypeName;

  public TypeScriptSingleTypeStubImpl(String qualifiedTypeName, final StubElement parent, final @NotNull JSStubElementType elementType) {
    super(parent, elementType);
    myQualifiedTypeName = StringRef.fromString(qualifiedTypeName);
  }

  public TypeScriptSingleTypeStubImpl(final @NotNull StubInputStream dataStream, final StubElement parent, final @NotNull JSStubElementType elementType)
    throws IOException {
    super(parent, elementType);
    myQualifiedTypeName = dataStream.readName();
  }

  @Override
  public TypeScriptSingleType createPsi() {
    return new TypeScriptSingleTypeImpl(this, TypeScriptElementTypes.SINGLE_TYPE);
  }

  public void index(final IndexSink sink) {
  }

  public void serialize(final StubOutputStream dataStream) throws IOException {
    dataStream.writeName(myQualifiedTypeName != null ? myQualifiedTypeName.getString() : null);
  }

  @Override
  public String getQualifiedTypeName() {
    // Gives null when no reference is held, the same case that serialize writes as null.
    return myQualifiedTypeName != null ? myQualifiedTypeName.getString() : null;
  }
}
