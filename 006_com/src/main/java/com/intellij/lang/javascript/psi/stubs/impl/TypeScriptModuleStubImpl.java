/*
 * Stores a TypeScript module declaration as a stub on top of JSQualifiedObjectStubBase, which
 * handles construction from the module or from a stub stream and holds myFlags. The only flag this
 * class sets is the deprecated bit: buildFlags takes it from the module and isDeprecated tests it.
 * createPsi rebuilds a TypeScriptModuleImpl from the stub.
 */
package com.intellij.lang.javascript.psi.stubs.impl;

import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptModuleImpl;
import com.intellij.lang.javascript.psi.stubs.TypeScriptModuleStub;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class TypeScriptModuleStubImpl extends JSQualifiedObjectStubBase<TypeScriptModule> implements TypeScriptModuleStub {
  private static final int DEPRECATED_MASK = 0x01;

  public TypeScriptModuleStubImpl(final TypeScriptModule module,
                                  final StubElement parent,
                                  final @NotNull IStubElementType elementType) {
    super(module, parent, elementType);
  }

  public TypeScriptModuleStubImpl(final StubInputStream dataStream,
                                  final StubElement parentStub,
                                  final @NotNull IStubElementType elementType) throws IOException {
    super(dataStream, parentStub, elementType);
  }

  @Override
  protected int buildFlags(final TypeScriptModule module) {
    // Only the deprecated bit is kept here: a deprecated module gives 0x01, and any other module
    // gives 0.
    return module.isDeprecated() ? DEPRECATED_MASK : 0;
  }

  @Override
  public TypeScriptModule createPsi() {
    return new TypeScriptModuleImpl(this);
  }

  @Override
  public boolean isDeprecated() {
    return (myFlags & DEPRECATED_MASK) != 0;
  }
}
