/*
 * Stores a TypeScript function signature as a stub, reusing the flag handling of
 * JSFunctionStubBaseImpl and adding one bit for the optional marker. buildFlags ORs that bit into
 * the base flags, and isOptional tests it in myFlags, so the optional state is known from the stub
 * alone.
 */
package com.intellij.lang.javascript.psi.stubs.impl;

import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionSignature;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptFunctionSignatureImpl;
import com.intellij.lang.javascript.psi.stubs.TypeScriptFunctionSignatureStub;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class TypeScriptFunctionSignatureStubImpl extends JSFunctionStubBaseImpl<TypeScriptFunctionSignature> implements TypeScriptFunctionSignatureStub {

  /**
   * Sits at 0x0200 so it can be ORed into the base flags; a base mask using the same bit would
   * make the two indistinguishable.
   */
  private static final int OPTIONAL_MASK = 0x0200;

  public TypeScriptFunctionSignatureStubImpl(final TypeScriptFunctionSignature function,
                                             final StubElement parent,
                                             final @NotNull JSStubElementType elementType) {
    super(function, parent, elementType);
  }

  public TypeScriptFunctionSignatureStubImpl(final StubInputStream dataStream,
                                             final StubElement parentStub,
                                             final @NotNull JSStubElementType elementType) throws IOException {
    super(dataStream, parentStub, elementType);
  }

  @Override
  public TypeScriptFunctionSignature createPsi() {
    return new TypeScriptFunctionSignatureImpl(this, JSStubElementTypes.FUNCTION_SIGNATURE);
  }

  @Override
  protected int buildFlags(final TypeScriptFunctionSignature function) {
    // Example: base flags 0x0005 for an optional signature give 0x0205, and isOptional then sees
    // 0x0205 & 0x0200 as non-zero.
    return super.buildFlags(function) | (function.isOptional() ? OPTIONAL_MASK : 0);
  }

  @Override
  public boolean isOptional() {
    // Read from the stored flags, so "f?()" keeps its '?' once read from a stub
    return (myFlags & OPTIONAL_MASK) != 0;
  }

}
