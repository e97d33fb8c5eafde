/*
 * Function stub that packs the getter, setter and constructor facts into the inherited myFlags
 * bits. When the stub is built from a function, buildFlags computes them. After the stub is read
 * back from a stream, the accessors test the same bits.
 */
package com.intellij.lang.javascript.psi.stubs.impl;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.stubs.JSFunctionStubBase;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;

import java.io.IOException;

/**
 * A function's stub: its names and whether it is a getter, a setter or a constructor.
 */
public abstract class JSFunctionStubBaseImpl<T extends JSFunction> extends JSQualifiedObjectStubBase<T> implements JSFunctionStubBase<T> {
  /**
   * Each mask is a distinct bit, so the facts combine freely: a getter alone stores 0x01, and a
   * getter that is also a constructor stores 0x05.
   */
  private static final int GET_PROPERTY_MASK = 0x01;
  private static final int SET_PROPERTY_MASK = 0x02;
  private static final int CONSTRUCTOR_MASK = 0x04;

  protected JSFunctionStubBaseImpl(T function, StubElement parent, IStubElementType elementType) {
    super(function, parent, elementType);
  }

  protected JSFunctionStubBaseImpl(StubInputStream dataStream, StubElement parent, IStubElementType elementType) throws IOException {
    super(dataStream, parent, elementType);
  }

  @Override
  protected int buildFlags(T function) {
    // Called from the superclass constructor before this class's fields are set. It must therefore
    // rely only on the function argument.
    return (function.isGetProperty() ? GET_PROPERTY_MASK : 0) | (function.isSetProperty() ? SET_PROPERTY_MASK : 0) |
           (function.isConstructor() ? CONSTRUCTOR_MASK : 0);
  }

  @Override
  public boolean isGetProperty() {
    return (myFlags & GET_PROPERTY_MASK) != 0;
  }

  @Override
  public boolean isSetProperty() {
    return (myFlags & SET_PROPERTY_MASK) != 0;
  }

  @Override
  public boolean isConstructor() {
    return (myFlags & CONSTRUCTOR_MASK) != 0;
  }
}
