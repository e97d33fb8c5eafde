/*
 * Marks a TypeScript type argument list in the stub tree with no data of its own: serialize writes
 * nothing and index adds nothing, so the stub holds only its parent and element type. createPsi
 * rebuilds the element with TYPE_ARGUMENT_LIST.
 */
package com.intellij.lang.javascript.psi.stubs.impl;

import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeArgumentList;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptTypeArgumentListImpl;
import com.intellij.lang.javascript.psi.stubs.TypeScriptTypeArgumentListStub;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubOutputStream;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class TypeScriptTypeArgumentListStubImpl extends StubBase<TypeScriptTypeArgumentList> implements TypeScriptTypeArgumentListStub {

  /**
   * This one constructor serves both building and reading back, since no fields are stored in the
   * stream.
   */
  public TypeScriptTypeArgumentListStubImpl(StubElement parent, @NotNull JSStubElementType elementType) {
    super(parent, elementType);
  }

  @Override
  public TypeScriptTypeArgumentList createPsi() {
    return new TypeScriptTypeArgumentListImpl(this, TypeScriptElementTypes.TYPE_ARGUMENT_LIST);
  }

  public void index(IndexSink sink) {
  }

  public void serialize(StubOutputStream dataStream) throws IOException {
  }

}
