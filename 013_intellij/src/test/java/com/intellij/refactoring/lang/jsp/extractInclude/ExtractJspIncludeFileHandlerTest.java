package com.intellij.refactoring.lang.jsp.extractInclude;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.jsp.JspFileViewProviderImpl;
import com.intellij.lang.jsp.NewJspLanguage;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.jsp.BaseJspFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTagChild;
import com.intellij.psi.xml.XmlText;
import com.intellij.testFramework.LightVirtualFile;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ExtractJspIncludeFileHandlerTest {
  private static BaseJspFile page(String text) {
    return (BaseJspFile)new JspFileViewProviderImpl(PsiManager.getInstance(HostProject.getDefault()), new LightVirtualFile("a.jsp", text), true)
      .getPsi(NewJspLanguage.INSTANCE);
  }

  @Test
  void extractedTagIsReplacedByAnIncludeDirective() {
    assertNotNull(PluginDescriptors.of("com.intellij.refactoring.extractIncludeHandler").stream()
                    .filter(r -> r.part.equals("013_intellij")).findFirst().orElseThrow().instance());
    BaseJspFile file = page("a <jsp:include page=\"x\"/> b");
    XmlTag tag = file.getRootTag().findFirstSubTag("jsp:include");
    ExtractJspIncludeFileHandler handler = new ExtractJspIncludeFileHandler(file);
    assertEquals("jspf", handler.getExtractExtension(null, tag));
    handler.doReplaceRange("inc/part.jspf", tag, tag);
    assertEquals("a <%@ include file=\"inc/part.jspf\" %> b", file.getText());
  }

  @Test
  void extractedTextIsReplacedByAnIncludeDirective() {
    BaseJspFile file = page("<%@ page %>\nsome text <%= x %>");
    XmlText text = (XmlText)file.getRootTag().getValue().getChildren()[1];
    assertEquals("some text", text.getText());
    new ExtractJspIncludeFileHandler(file).doReplaceRange("t.jspf", text, text);
    assertEquals("<%@ page %>\n<%@ include file=\"t.jspf\" %> <%= x %>", file.getText());
  }
}
