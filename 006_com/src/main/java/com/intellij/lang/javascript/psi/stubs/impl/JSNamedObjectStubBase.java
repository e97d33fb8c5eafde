/*
 * Stub base keeping a name and an int of flag bits, built either from PSI or from a stub stream.
 * serialize writes the name and then the flags, the same order the stream constructor reads them.
 * A subclass that adds fields must write them after calling super so that the reading order still
 * matches.
 */
package com.intellij.lang.javascript.psi.stubs.impl;

import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.stubs.JSStubElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.NamedStub;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;

import java.io.IOException;

/**
 * A stub that keeps its element's name and a set of flag bits; subclasses say which bits.
 */
public abstract class JSNamedObjectStubBase<T extends JSNamedElement> extends StubBase<T> implements JSStubElement<T>, NamedStub<T> {
  private final StringRef myName;
  protected final int myFlags;

  protected JSNamedObjectStubBase(T psi, StubElement parent, IStubElementType elementType) {
    super(parent, elementType);
    myName = StringRef.fromString(psi.getName());
    // A virtual call made during construction. Overrides run before any subclass field is
    // initialised.
    myFlags = buildFlags(psi);
  }

  protected JSNamedObjectStubBase(StubInputStream dataStream, StubElement parent, IStubElementType elementType) throws IOException {
    super(parent, elementType);
    myName = dataStream.readName();
    myFlags = dataStream.readInt();
  }

  protected int buildFlags(T psi) {
    return 0;
  }

  @Override
  public String getName() {
    return StringRef.toString(myName);
  }

  @Override
  public void serialize(StubOutputStream dataStream) throws IOException {
    dataStream.writeName(getName());
    dataStream.writeInt(myFlags);
  }
}
