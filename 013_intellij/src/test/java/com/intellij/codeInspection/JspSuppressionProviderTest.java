/*
 * Checks the JSP suppression provider against a page built in memory. A suppress comment silences
 * the listed ids for the element that follows it, while the comment at the top of the page covers
 * the whole page. Adding an id for a tag extends the comment already in front of that tag. It also
 * checks the text produced for a new comment and for an existing one.
 */
package com.intellij.codeInspection;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.jsp.JspFileViewProviderImpl;
import com.intellij.lang.jsp.NewJspLanguage;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.testFramework.LightVirtualFile;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class JspSuppressionProviderTest {
  /**
   * Comments sit before text, an EL expression and jsp:include tags, and two of them touch ${y},
   * so each assertion can tell which comment reaches which element.
   */
  private static final String PAGE = "<%--suppress JspA --%>\n<%@ page %>\nHello ${x}\n<%--suppress JspB,JspC --%>\nWorld <jsp:include page=\"p\"/>\n" +
                                     "<%--suppress JspD --%>${y}<%--suppress JspE --%><jsp:include page=\"q\"/>";

  /**
   * Addresses elements by content: the leaf at the first occurrence of the text.
   */
  private static PsiElement at(PsiFile file, String text) {
    return file.findElementAt(file.getText().indexOf(text));
  }

  @Test
  void commentsSuppressWhatFollowsThemAndTheTopCommentTheWholePage() {
    JspSuppressionProvider provider = (JspSuppressionProvider)PluginDescriptors.of("com.intellij.xml.xmlSuppressionProvider").stream()
      .filter(r -> r.part.equals("013_intellij")).findFirst().orElseThrow().instance();
    PsiFile file = new JspFileViewProviderImpl(PsiManager.getInstance(HostProject.getDefault()), new LightVirtualFile("a.jsp", PAGE), true)
      .getPsi(NewJspLanguage.INSTANCE);

    assertTrue(provider.isSuppressedFor(at(file, "Hello"), "JspA"));
    // JspC is listed only in the later comment before World, so it does not reach Hello.
    assertFalse(provider.isSuppressedFor(at(file, "Hello"), "JspC"));
    assertTrue(provider.isSuppressedFor(at(file, "World"), "JspC"));
    assertTrue(provider.isSuppressedFor(at(file, "page=\"p\""), "JspA"));
    assertTrue(provider.isSuppressedFor(at(file, "page=\"p\""), "JspB"));
    assertTrue(provider.isSuppressedFor(at(file, "${y}"), "JspD"));
    // The JspE comment comes after ${y}, so it covers the following tag and not the expression.
    assertFalse(provider.isSuppressedFor(at(file, "${y}"), "JspE"));
    assertTrue(provider.isSuppressedFor(at(file, "q\""), "JspE"));

    // The tag already has a comment before it, so the id is appended to that comment, giving
    // JspE,JspF, rather than a second comment being added.
    provider.suppressForTag(at(file, "q\""), "JspF");
    assertTrue(file.getText().endsWith("<%--suppress JspE,JspF --%><jsp:include page=\"q\"/>"));
    assertTrue(provider.isSuppressedFor(at(file, "q\""), "JspF"));
  }

  @Test
  void suppressionTextIsAJspCommentOnItsOwnLineOrTheIdAddedToOne() {
    JspSuppressionProvider provider = new JspSuppressionProvider();
    // With no existing comment the result is a whole comment ending in a newline; with one, the id
    // joins its list and no newline is added.
    assertEquals("<%--suppress JspA --%>\n", provider.getSuppressionText("JspA", null));
    assertEquals("<%--suppress JspA,JspB --%>", provider.getSuppressionText("JspB", "<%--suppress JspA --%>"));
  }
}
