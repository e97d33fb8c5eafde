/*
 * Tests the JSP view provider, which gives one page three views: a JSP tree with directives, page
 * settings and taglib prefixes, an HTML template tree in which the JSP pieces become
 * outer-language fragments, and a Java view. Most tests build providers over in-memory files. One
 * writes real files to a temp directory and lets the host's PsiManager pick the provider, so that
 * an errorPage attribute can resolve to another file.
 */
package com.intellij.lang.jsp;

import com.intellij.idea.HostProject;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.lang.java.JavaLanguage;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.jsp.jspXml.JspOuterLanguageElement;
import com.intellij.psi.impl.source.jsp.jspXml.JspXmlFile;
import com.intellij.psi.jsp.BaseJspFile;
import com.intellij.psi.jsp.JspDirectiveKind;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlTag;
import com.intellij.testFramework.LightVirtualFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

class JspFileViewProviderImplTest {
  /**
   * One of each piece the provider must see: page settings, a taglib with prefix c, EL inside
   * HTML, an include directive and a c:out tag.
   */
  private static final String PAGE = "<%@ page isErrorPage=\"true\" session=\"false\" %>\n" +
                                     "<%@ taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\" %>\n" +
                                     "<p>${x}</p>\n<%@ include file=\"a.jspf\" %>\n<c:out value=\"1\"/>\n";

  static JspFileViewProviderImpl provider(String name, String text) {
    return new JspFileViewProviderImpl(PsiManager.getInstance(HostProject.getDefault()), new LightVirtualFile(name, text), true);
  }

  @Test
  void viewsAPageAsJspTemplateAndJavaWithItsDirectivesAndTaglibPrefixes() {
    JspFileViewProviderImpl provider = provider("a.jsp", PAGE);
    // The languages come in a fixed order: JSP, then HTML, then Java. The known prefixes are jsp,
    // which needs no taglib, plus c from the taglib directive.
    assertEquals(List.of(NewJspLanguage.INSTANCE, HTMLLanguage.INSTANCE, JavaLanguage.INSTANCE), List.copyOf(provider.getLanguages()));
    assertEquals(Set.of("jsp", "c"), provider.getKnownTaglibPrefixes());

    BaseJspFile file = (BaseJspFile)provider.getPsi(NewJspLanguage.INSTANCE);
    assertEquals(PAGE, file.getText());
    assertTrue(file.isErrorPage());
    assertFalse(file.isSessionPage());
    assertFalse(file.isTagPage());
    assertEquals(1, file.getDirectiveTags(JspDirectiveKind.TAGLIB, false).length);
    XmlTag[] includes = file.getDirectiveTags(JspDirectiveKind.INCLUDE, true);
    assertEquals(1, includes.length);
    assertEquals("a.jspf", includes[0].getAttributeValue("file"));

    XmlTag root = file.getRootTag();
    // The root tag answers prefix lookups both ways from the taglib's uri, and maps jsp to the JSP
    // namespace even though the page never declares it.
    assertEquals("http://java.sun.com/jsp/jstl/core", root.getNamespaceByPrefix("c"));
    assertEquals("c", root.getPrefixByNamespace("http://java.sun.com/jsp/jstl/core"));
    assertEquals("http://java.sun.com/JSP/Page", root.getNamespaceByPrefix("jsp"));
    XmlTag out = PsiTreeUtil.getParentOfType(file.findElementAt(PAGE.indexOf("c:out")), XmlTag.class);
    assertEquals("c:out", out.getName());
    assertEquals("http://java.sun.com/jsp/jstl/core", out.getNamespace());

    JspXmlFile template = (JspXmlFile)provider.getPsi(HTMLLanguage.INSTANCE);
    assertEquals(PAGE, template.getText());
    JspOuterLanguageElement outer = null;
    // Keeps the last top-level fragment whose text contains include, which is the include
    // directive's fragment.
    for (PsiElement e = template.getFirstChild(); e != null; e = e.getNextSibling()) {
      if (e instanceof JspOuterLanguageElement && e.getText().contains("include")) outer = (JspOuterLanguageElement)e;
    }
    // That fragment sees the include directive as in scope, as the very same tag object the JSP
    // view returned. The first fragment comes before the directive and sees none.
    assertSame(includes[0], outer.getIncludeDirectivesInScope()[0]);
    assertEquals(0, ((JspOuterLanguageElement)template.getFirstChild()).getIncludeDirectivesInScope().length);
  }

  /**
   * Adds a tag-directory prefix, custom tags nested inside c:if, a scriptlet, and jsp:include
   * followed by plain HTML.
   */
  private static final String TAGS = "<%@ taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\" %>\n" +
                                     "<%@ taglib prefix=\"my\" tagdir=\"/WEB-INF/tags\" %>\n<p>${x}</p>\n" +
                                     "<c:if test=\"${t}\"><b>in</b><my:card/></c:if>\n<my:card title=\"a\"/><% int i; %>\n<jsp:include page=\"b.jsp\"/><i>end</i>";

  @Test
  void templateViewHoldsThePageHtmlWithItsJspPiecesAsOuterFragments() {
    StringBuilder html = new StringBuilder();
    for (PsiElement e = provider("a.jsp", TAGS).getPsi(HTMLLanguage.INSTANCE).getFirstChild(); e != null; e = e.getNextSibling()) {
      // Replaces each outer fragment with # so that only the HTML kept by the template view shows.
      html.append(e instanceof JspOuterLanguageElement ? "#" : e.getText());
    }
    // The whole c:if line, the b tag inside it included, is a single fragment. The adjacent
    // my:card tag and scriptlet also merge into one fragment.
    assertEquals("#\n#\n<p>#</p>\n#\n#\n#<i>end</i>", html.toString());
  }

  @Test
  void rootTagListsTheTagsWhoseParentItIs() {
    XmlTag root = ((BaseJspFile)provider("a.jsp", TAGS).getPsi(NewJspLanguage.INSTANCE)).getRootTag();
    XmlTag[] subTags = root.getSubTags();
    // Only top-level tags are listed, so the my:card nested in c:if is not. The empty name sits
    // where the scriptlet is.
    assertEquals(List.of("taglib", "taglib", "c:if", "my:card", "", "jsp:include"), Stream.of(subTags).map(XmlTag::getName).toList());
    for (XmlTag tag : subTags) assertSame(root, tag.getParentTag());
  }

  @Test
  void pageFoundThroughTheHostIsViewedWithItsTemplateAndJavaAndKnowsItsErrorPage(@TempDir Path dir) throws IOException {
    // The error page must exist before the page is looked up, or getErrorPage would have nothing
    // to resolve.
    Files.writeString(dir.resolve("err.jsp"), "<%@ page isErrorPage=\"true\" %>");
    Path page = Files.writeString(dir.resolve("a.jsp"), "<%@ page errorPage=\"err.jsp\" %>\n<p>${x}</p>");
    // The file comes from the host's lookup of a real path, so the view provider is the one the
    // host picks for a .jsp file.
    BaseJspFile file = (BaseJspFile)PsiManager.getInstance(HostProject.getDefault()).findFile(LocalFileSystem.getInstance().findFileByPath(page.toString()));
    assertEquals(List.of(NewJspLanguage.INSTANCE, HTMLLanguage.INSTANCE, JavaLanguage.INSTANCE), List.copyOf(file.getViewProvider().getLanguages()));
    assertInstanceOf(JspXmlFile.class, file.getViewProvider().getPsi(HTMLLanguage.INSTANCE));
    assertEquals("err.jsp", file.getErrorPage().getName());
  }

  @Test
  void pageSettingsFollowTheFirstDirectiveThatHasThemAndTagFilesByExtension() {
    // The .tagx extension alone makes this a tag page. Session comes from the first directive that
    // sets it, the tag directive, so the later session="false" has no effect.
    BaseJspFile tag = (BaseJspFile)provider("t.tagx", "<%@ tag session=\"true\" %><%@ page session=\"false\" %>").getPsi(NewJspLanguage.INSTANCE);
    assertTrue(tag.isTagPage());
    assertTrue(tag.isSessionPage());
    assertFalse(tag.isErrorPage());
    BaseJspFile plain = (BaseJspFile)provider("a.jsp", "text").getPsi(NewJspLanguage.INSTANCE);
    // A page with no directives defaults to a session page, and plain text gives exactly one
    // contents element.
    assertTrue(plain.isSessionPage());
    assertEquals(1, plain.getContentsElements().length);
  }
}
