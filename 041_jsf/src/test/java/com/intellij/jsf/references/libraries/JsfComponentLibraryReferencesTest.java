/*
 * Checks the references that component library descriptions give to PrimeFaces tag attributes. In
 * document order the page's values are two xmlns values, then rows and paginator of two
 * dataTables, calendar mode, spinner stepFactor, and a rows on a tag in another namespace.
 */
package com.intellij.jsf.references.libraries;

import com.intellij.idea.HostProject;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Attribute values of component library tags get the references of the provider their library's description names. */
class JsfComponentLibraryReferencesTest {
  @Test
  void attributeValuesAreCheckedByTheirLibraryDescriptions(@TempDir Path dir) throws Exception {
    Path path = Files.writeString(dir.resolve("page.xml"),
      "<html xmlns:p=\"http://primefaces.org/ui\" xmlns:q=\"urn:other\">" +
      "<p:dataTable rows=\"10\" paginator=\"maybe\"/><p:dataTable rows=\"ten\" paginator=\"#{bean.paged}\"/>" +
      "<p:calendar mode=\"inline\"/><p:spinner stepFactor=\"0.5\"/><q:dataTable rows=\"ten\"/></html>");
    XmlFile file = (XmlFile)PsiManager.getInstance(new HostProject("p", dir.toString())).findFile(LocalFileSystem.getInstance().findFileByIoFile(path.toFile()));
    List<XmlAttributeValue> values = List.copyOf(PsiTreeUtil.findChildrenOfType(file, XmlAttributeValue.class));

    PsiReference[] rows = ReferenceProvidersRegistry.getReferencesFromProviders(values.get(2));
    assertEquals(1, rows.length);
    // 10 is accepted for rows, while ten at index 4 is not.
    assertNotNull(rows[0].resolve());
    PsiReference paginator = ReferenceProvidersRegistry.getReferencesFromProviders(values.get(3))[0];
    assertNull(paginator.resolve());
    // maybe matches neither boolean value, and completion offers true then false.
    assertArrayEquals(new Object[]{"true", "false"}, paginator.getVariants());
    assertNull(ReferenceProvidersRegistry.getReferencesFromProviders(values.get(4))[0].resolve());
    // An EL expression gets no reference, so it is not checked.
    assertEquals(0, ReferenceProvidersRegistry.getReferencesFromProviders(values.get(5)).length);
    PsiReference mode = ReferenceProvidersRegistry.getReferencesFromProviders(values.get(6))[0];
    assertNotNull(mode.resolve());
    // inline is one of calendar mode's two values, which are offered as popup then inline.
    assertArrayEquals(new Object[]{"popup", "inline"}, mode.getVariants());
    // 0.5 is accepted for stepFactor.
    assertNotNull(ReferenceProvidersRegistry.getReferencesFromProviders(values.get(7))[0].resolve());
    // The q prefix binds urn:other, so its dataTable gets no library references.
    assertEquals(0, ReferenceProvidersRegistry.getReferencesFromProviders(values.get(8)).length);

    // A provider name the registry does not know yields null.
    assertNull(JsfComponentLibraryReferenceProviderRegistry.getInstance().getReferenceProvider("unknown"));
  }
}
