/*
 * Adds the qualified name to the named stub. It is written after the name and flags, and the
 * stream constructor reads it back in that position after super has consumed them.
 */
package com.intellij.lang.javascript.psi.stubs.impl;

import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.stubs.JSQualifiedStub;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;

import java.io.IOException;

/**
 * A named stub that also keeps the qualified name.
 */
public abstract class JSQualifiedObjectStubBase<T extends JSQualifiedNamedElement> extends JSNamedObjectStubBase<T>
  implements JSQualifiedStub<T> {
  private final StringRef myQualifiedName;

  protected JSQualifiedObjectStubBase(T psi, StubElement parent, IStubElementType elementType) {
    super(psi, parent, elementType);
    // Taken from the PSI at build time, so the stub holds it without needing the tree.
    myQualifiedName = StringRef.fromString(psi.getQualifiedName());
  }

  protected JSQualifiedObjectStubBase(StubInputStream dataStream, StubElement parent, IStubElementType elementType) throws IOException {
    super(dataStream, parent, elementType);
    myQualifiedName = dataStream.readName();
  }

  @Override
  public String getQualifiedName() {
    return StringRef.toString(myQualifiedName);
  }

  @Override
  public void serialize(StubOutputStream dataStream) throws IOException {
    super.serialize(dataStream);
    // Must follow super.serialize. Swapping the order would make the reader take the qualified
    // name as the simple name.
    dataStream.writeName(getQualifiedName());
  }
}
