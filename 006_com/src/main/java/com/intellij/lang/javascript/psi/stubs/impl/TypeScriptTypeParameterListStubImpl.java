/*
 * Marks a TypeScript type parameter list in the stub tree with no data of its own: serialize
 * writes nothing and index adds nothing, so the stub holds only its parent and element type.
 * createPsi rebuilds the element with TYPE_PARAMETER_LIST.
 */
package com.intellij.lang.javascript.psi.stubs.impl;

import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameterList;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptTypeParameterListImpl;
import com.intellij.lang.javascript.psi.stubs.TypeScriptTypeParameterListStub;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubOutputStream;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class TypeScriptTypeParameterListStubImpl extends StubBase<TypeScriptTypeParameterList> implements TypeScriptTypeParameterListStub {

  /**
   * This one constructor serves both building and reading back, since no fields are stored in the
   * stream.
   */
  public TypeScriptTypeParameterListStubImpl(StubElement parent, @NotNull JSStubElementType elementType) {
    super(parent, elementType);
  }

  @Override
  public TypeScriptTypeParameterList createPsi() {
    return new TypeScriptTypeParameterListImpl(this, TypeScriptElementTypes.TYPE_PARAMETER_LIST);
  }

  public void index(IndexSink sink) {
  }

  public void serialize(StubOutputStream dataStream) throws IOException {
  }

}
