/*
 * Parses an in-memory JSP that binds the prefix "spring" to the Spring tag library and the prefix
 * "c" to another URI. The test checks that htmlEscape on a Spring tag gets a reference offering
 * false and true, and that this reference does not resolve "maybe". It checks that scope="page"
 * resolves, and that the same attribute on a tag of the other library gets no reference at all.
 */
package com.intellij.spring.web.mvc.taglib;

import com.intellij.idea.HostProject;
import com.intellij.lang.jsp.JspFileViewProviderImpl;
import com.intellij.lang.jsp.NewJspLanguage;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.testFramework.LightVirtualFile;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Flag and scope attributes of the Spring tag library's tags take fixed values. */
class SpringTaglibReferenceContributorTest {
  /**
   * Matches the attribute value's text including its quotes, takes the first match and returns its
   * first reference. It throws if no value matches.
   */
  static PsiReference reference(PsiFile page, String value) {
    return PsiTreeUtil.findChildrenOfType(page, XmlAttributeValue.class).stream().filter(v -> v.getText().equals(value))
      .findFirst().orElseThrow().getReferences()[0];
  }

  @Test
  void springTagAttributesTakeTheirValues() {
    PsiFile page = new JspFileViewProviderImpl(PsiManager.getInstance(HostProject.getDefault()), new LightVirtualFile("a.jsp",
      "<%@ taglib prefix=\"spring\" uri=\"http://www.springframework.org/tags\" %><%@ taglib prefix=\"c\" uri=\"urn:other\" %>\n" +
      "<spring:message htmlEscape=\"maybe\" scope=\"page\"/><c:message htmlEscape=\"x\"/>"), true).getPsi(NewJspLanguage.INSTANCE);
    PsiReference escape = reference(page, "\"maybe\"");
    assertNull(escape.resolve());
    // The variants are exactly these two flag values, in this order.
    assertEquals(List.of("false", "true"), List.of(escape.getVariants()));
    assertNotNull(reference(page, "\"page\"").resolve());
    // The c: tag has the same local name, but its prefix is bound to another URI, so no
    // contributor attaches a reference.
    assertEquals(0, PsiTreeUtil.findChildrenOfType(page, XmlAttributeValue.class).stream().filter(v -> v.getText().equals("\"x\""))
      .findFirst().orElseThrow().getReferences().length, "only on the Spring tags");
  }
}
