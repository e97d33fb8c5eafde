/*
 * Builds a JSPX view provider over an in-memory page and checks that the page file keeps the full
 * text. The document root is the jsp:root tag in the JSP namespace, and the page's contents
 * elements are what that root encloses.
 */
package com.intellij.lang.jspx;

import com.intellij.idea.HostProject;
import com.intellij.lang.jsp.JspxFileViewProviderImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.jsp.BaseJspFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.testFramework.LightVirtualFile;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A JSPX page (JSP in XML syntax) parses as XML into its page file: the jsp:root tag wraps the page's contents. */
class JSPXParserDefinitionTest {
  @Test
  void jspxPageParsesAsXml() {
    String page = "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.0\">\n" +
                  "  <jsp:directive.page contentType=\"text/html\"/>\n  <p class=\"a\">${x}</p>\n</jsp:root>\n";
    JspxFileViewProviderImpl provider =
      new JspxFileViewProviderImpl(PsiManager.getInstance(HostProject.getDefault()), new LightVirtualFile("a.jspx", page), true);
    BaseJspFile file = (BaseJspFile)provider.getPsi(JSPXLanguage.INSTANCE);
    assertEquals(page, file.getText());
    XmlTag root = file.getDocument().getRootTag();
    assertEquals("http://java.sun.com/JSP/Page", root.getNamespace());
    List<PsiElement> contents = Arrays.asList(file.getContentsElements());
    // The contents also include text and whitespace, so only tags are kept; the directive and p
    // come out in source order.
    assertEquals(List.of("jsp:directive.page", "p"), contents.stream().filter(e -> e instanceof XmlTag).map(e -> ((XmlTag)e).getName()).toList());
    // Attributes of the content tags are reachable by searching sub-tags of the root.
    assertEquals("a", root.findFirstSubTag("p").getAttributeValue("class"));
  }
}
