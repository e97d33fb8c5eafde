/*
 * Marks a TypeScript object type in the stub tree without data of its own: serialize writes
 * nothing and index adds nothing, so the stub carries only its parent and element type. createPsi
 * rebuilds the element with OBJECT_TYPE.
 */
package com.intellij.lang.javascript.psi.stubs.impl;

import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptObjectTypeImpl;
import com.intellij.lang.javascript.psi.stubs.TypeScriptObjectTypeStub;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubOutputStream;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class TypeScriptObjectTypeStubImpl extends StubBase<TypeScriptObjectType> implements TypeScriptObjectTypeStub {

  /**
   * This one constructor serves both building and reading back, since the stream holds no fields
   * for this stub to read.
   */
  public TypeScriptObjectTypeStubImpl(final StubElement parent, final @NotNull JSStubElementType elementType) {
    super(parent, elementType);
  }

  @Override
  public TypeScriptObjectType createPsi() {
    return new TypeScriptObjectTypeImpl(this, TypeScriptElementTypes.OBJECT_TYPE);
  }

  public void index(final IndexSink sink) {
  }

  public void serialize(final StubOutputStream dataStream) throws IOException {
  }

}
