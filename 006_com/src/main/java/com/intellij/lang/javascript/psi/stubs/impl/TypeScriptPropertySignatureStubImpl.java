/*
 * Stores a TypeScript property signature as a stub on JSNamedObjectStubBase, which handles
 * construction from the property or from a stub stream and holds myFlags. buildFlags packs two
 * facts into separate bits, optional and deprecated, and the two getters test those bits, so both
 * answers come from the stub without the source tree. createPsi rebuilds the PSI with
 * PROPERTY_SIGNATURE.
 */
package com.intellij.lang.javascript.psi.stubs.impl;

import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptPropertySignatureImpl;
import com.intellij.lang.javascript.psi.stubs.TypeScriptPropertySignatureStub;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class TypeScriptPropertySignatureStubImpl extends JSNamedObjectStubBase<TypeScriptPropertySignature> implements
                                                                                                            TypeScriptPropertySignatureStub {
  /**
   * The two masks must stay distinct bits, or one flag would read as the other.
   */
  private static final int OPTIONAL_MASK = 0x01;
  private static final int DEPRECATED_MASK = 0x02;

  public TypeScriptPropertySignatureStubImpl(final TypeScriptPropertySignature property,
                                             final StubElement parent,
                                             final @NotNull JSStubElementType elementType) {
    super(property, parent, elementType);
  }

  public TypeScriptPropertySignatureStubImpl(final StubInputStream dataStream,
                                             final StubElement parentStub,
                                             final @NotNull JSStubElementType elementType) throws IOException {
    super(dataStream, parentStub, elementType);
  }

  @Override
  public TypeScriptPropertySignature createPsi() {
    return new TypeScriptPropertySignatureImpl(this, TypeScriptElementTypes.PROPERTY_SIGNATURE);
  }

  @Override
  protected int buildFlags(final TypeScriptPropertySignature property) {
    // Example: an optional property that is not deprecated gives 0x01 | 0 = 0x01; one that is both
    // gives 0x03, and each getter then tests its own bit.
    return (property.isOptional() ? OPTIONAL_MASK : 0) | (property.isDeprecated() ? DEPRECATED_MASK : 0);
  }

  @Override
  public boolean isOptional() {
    return (myFlags & OPTIONAL_MASK) != 0;
  }

  @Override
  public boolean isDeprecated() {
    return (myFlags & DEPRECATED_MASK) != 0;
  }
}
