/*
 * Checks that TypeScript PSI survives conversion to stubs and storage, and that the file type
 * factory cannot be created. typeScript parses text through the default host project. roundTrip
 * asks an element type for a stub of a PSI element, serializes it into a byte array and
 * deserializes a new stub from those bytes. Every stub assertion therefore reads what storage
 * kept, not the stub built from the PSI. The last case expects both direct construction and the
 * part's registration of JSFileTypeFactory to be refused.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.javascript.JSFileTypeFactory;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptExportAssignment;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.types.JSFileElementType;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ultimate.UltimateVerifier;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** TypeScript PSI written to stubs and read back through the element types; the file type factory stays behind its licence check. */
class JSStubsTest {
  private static PsiFile typeScript(String text) {
    return PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(JavaScriptSupportLoader.TYPESCRIPT, text);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static <S extends StubElement> S roundTrip(JSStubElementType type, Object psi) throws IOException {
    // A null parent stub is passed here and to deserialize, so the stub is built and read back on
    // its own.
    Object stub = type.createStub((com.intellij.lang.javascript.psi.JSElement)psi, null);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The output stream is closed before the byte array is taken, so anything it buffers is
    // written out first.
    try (StubOutputStream out = new StubOutputStream(bytes)) {
      type.serialize((com.intellij.lang.javascript.psi.stubs.JSStubElement)stub, out);
    }
    return (S)type.deserialize(new StubInputStream(new ByteArrayInputStream(bytes.toByteArray())), null);
  }

  @Test
  void functionSignaturesKeepNameAndOptionalMark() throws IOException {
    // In source order, area? is the first signature and name the second, which the index-based
    // assertions below rely on.
    PsiFile file = typeScript("interface Shape {\n  area?(): number;\n  name(): string;\n}\n");
    List<TypeScriptFunctionSignature> signatures = PsiTreeUtil.findChildrenOfType(file, TypeScriptFunctionSignature.class);
    assertEquals(2, signatures.size());
    assertTrue(signatures.get(0).isOptional());
    assertFalse(signatures.get(1).isOptional());

    // Each signature goes through its own round trip, so the optional mark of one cannot leak into
    // the other.
    TypeScriptFunctionSignatureStub optional = roundTrip(JSStubElementTypes.FUNCTION_SIGNATURE, signatures.get(0));
    TypeScriptFunctionSignatureStub required = roundTrip(JSStubElementTypes.FUNCTION_SIGNATURE, signatures.get(1));
    assertEquals("area", optional.getName());
    assertTrue(optional.isOptional(), "the optional bit survives storage");
    assertEquals("name", required.getName());
    assertFalse(required.isOptional());
    // PSI made from the stub answers from the stub
    assertTrue(optional.createPsi().isOptional());
  }

  @Test
  void modulesAndExportAssignmentsRoundTrip() throws IOException {
    // The JSDoc @deprecated before the module has to reach the stored stub as a flag. The export
    // assignment has to keep the exported name's text.
    PsiFile file = typeScript("/** @deprecated */\nmodule Geometry { }\nexport = Geometry;\n");
    TypeScriptModuleStub module = roundTrip(JSStubElementTypes.TYPESCRIPT_MODULE, PsiTreeUtil.findChildOfType(file, TypeScriptModule.class));
    assertEquals("Geometry", module.getName());
    assertTrue(module.isDeprecated());
    TypeScriptExportAssignmentStub export =
      roundTrip(TypeScriptElementTypes.EXPORT_ASSIGNMENT, PsiTreeUtil.findChildOfType(file, TypeScriptExportAssignment.class));
    assertEquals("Geometry", export.getExportedValue());
  }

  @Test
  void fileStubVersionFollowsIndexVersion() {
    // Only a lower bound is checked, so raising the version keeps this passing.
    assertTrue(JSFileElementType.getVersion() >= 51);
  }

  @Test
  void fileTypeFactoryIsRefusedByTheLicenceCheck() {
    // Constructing the factory with the verifier's instance throws IllegalStateException.
    assertThrows(IllegalStateException.class, () -> new JSFileTypeFactory(UltimateVerifier.getInstance()));
    Registration factory = null;
    // The loop keeps the last fileTypeFactory registration of the part, not the first.
    for (Registration r : PluginDescriptors.part("006_com")) {
      if (r.kind.equals("com.intellij.fileTypeFactory")) factory = r;
    }
    assertNotNull(factory);
    // The registration yields no instance but keeps the error it hit, and that error's message has
    // to mention the refusal.
    assertNull(factory.instance());
    assertTrue(factory.error().getMessage().contains("refused"), String.valueOf(factory.error()));
  }
}
