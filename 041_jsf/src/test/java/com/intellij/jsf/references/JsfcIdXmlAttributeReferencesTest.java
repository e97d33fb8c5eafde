/*
 * Checks references from jsfc attribute values. A TLD under WEB-INF/tlds declares the JSF html URI
 * with the tags form and inputText, and the page binds that URI both as the default namespace and
 * as prefix h. A jsfc naming a declared tag resolves to its tag element in that TLD. An undeclared
 * name stays unresolved but soft, and jsfc on a tag that is already a JSF tag gets no reference.
 */
package com.intellij.jsf.references;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.idea.HostProject;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A jsfc value on a plain tag resolves to the JSF tag's declaration in the tag library the project's TLD gives. */
class JsfcIdXmlAttributeReferencesTest {
  @Test
  void jsfcValueResolvesToTheTagOfTheTagLibrary(@TempDir Path dir) throws Exception {
    Files.createDirectories(dir.resolve("WEB-INF/tlds"));
    Files.writeString(dir.resolve("WEB-INF/tlds/html.tld"),
      "<taglib><tlib-version>1.2</tlib-version><uri>http://java.sun.com/jsf/html</uri>" +
      "<tag><name>form</name></tag><tag><name>inputText</name></tag></taglib>");
    Path path = Files.writeString(dir.resolve("page.xml"),
      "<html xmlns=\"http://java.sun.com/jsf/html\" xmlns:h=\"http://java.sun.com/jsf/html\">" +
      "<input jsfc=\"h:inputText\"/><input jsfc=\"h:outputLabel\"/><h:form jsfc=\"h:form\"/></html>");
    XmlFile file = (XmlFile)PsiManager.getInstance(new HostProject("p", dir.toString())).findFile(LocalFileSystem.getInstance().findFileByIoFile(path.toFile()));
    // Attribute values are in document order: 0 and 1 are the two xmlns values, 2 is h:inputText,
    // 3 is h:outputLabel, and 4 is the jsfc of h:form.
    List<XmlAttributeValue> values = List.copyOf(PsiTreeUtil.findChildrenOfType(file, XmlAttributeValue.class));

    PsiReference[] references = ReferenceProvidersRegistry.getReferencesFromProviders(values.get(2));
    assertEquals(1, references.length);
    XmlTag declaration = (XmlTag)references[0].resolve();
    assertEquals("inputText", declaration.findFirstSubTag("name").getValue().getText());
    assertTrue(declaration.getContainingFile().getName().endsWith("html.tld"));
    // Completion lists the TLD's tag names in declaration order.
    assertEquals(List.of("form", "inputText"), Arrays.stream(references[0].getVariants()).map(v -> ((LookupElement)v).getLookupString()).toList());

    PsiReference unknown = ReferenceProvidersRegistry.getReferencesFromProviders(values.get(3))[0];
    assertNull(unknown.resolve());
    // The reference is soft, so the unknown name h:outputLabel is not flagged as an error.
    assertTrue(unknown.isSoft());
    assertEquals(0, ReferenceProvidersRegistry.getReferencesFromProviders(values.get(4)).length);
  }
}
