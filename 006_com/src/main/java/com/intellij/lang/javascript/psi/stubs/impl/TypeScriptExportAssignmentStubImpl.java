/*
 * Keeps the exported value of a TypeScript export assignment as one string in a stub, so the value
 * is available from the stub tree without reparsing. The string constructor fills it when the stub
 * is built. The stream constructor reads it back with readName, and serialize writes it with
 * writeName, so the two must keep the same order if fields are ever added. createPsi turns the
 * stub into a PSI element, and index adds nothing to any index.
 */
package com.intellij.lang.javascript.psi.stubs.impl;

import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptExportAssignment;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptExportAssignmentImpl;
import com.intellij.lang.javascript.psi.stubs.TypeScriptExportAssignmentStub;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class TypeScriptExportAssignmentStubImpl extends StubBase<TypeScriptExportAssignment> implements TypeScriptExportAssignmentStub {
  private final StringRef myExportedValue;

  public TypeScriptExportAssignmentStubImpl(String exportedValue, final StubElement parent, final @NotNull JSStubElementType elementType) {
    super(parent, elementType);
    myExportedValue = StringRef.fromString(exportedValue);
  }

  public TypeScriptExportAssignmentStubImpl(final @NotNull StubInputStream dataStream,
                                            final StubElement parent,
                                            final @NotNull JSStubElementType elementType) throws IOException {
    super(parent, elementType);
    myExportedValue = dataStream.readName();
  }

  @Override
  public TypeScriptExportAssignment createPsi() {
    // The element type given to the constructor is not passed on here; the PSI always gets
    // EXPORT_ASSIGNMENT.
    return new TypeScriptExportAssignmentImpl(this, TypeScriptElementTypes.EXPORT_ASSIGNMENT);
  }

  public void index(final IndexSink sink) {
  }

  public void serialize(final StubOutputStream dataStream) throws IOException {
    dataStream.writeName(myExportedValue != null ? myExportedValue.getString() : null);
  }

  @Override
  public String getExportedValue() {
    return myExportedValue != null ? myExportedValue.getString() : null;
  }
}
