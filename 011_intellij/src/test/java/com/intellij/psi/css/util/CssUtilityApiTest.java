/*
 * Tests the CSS utility API against real PSI: stylesheets are written to a JUnit temp directory
 * and loaded through the default host project's PsiManager, and HTML pages are parsed by
 * CssTests.html. The tag helper picks elements out of those pages by name. The last test also
 * edits a page through the API and checks the resulting text.
 */
package com.intellij.psi.css.util;

import com.intellij.idea.HostProject;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssTests;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** The CSS utility API other parts use: imports, class names, data URI types, hacks, style tags, selectors of a tag. */
public class CssUtilityApiTest {
  /**
   * Returns the first tag in document order whose name matches exactly. orElseThrow makes a
   * misspelled name fail the test with NoSuchElementException instead of passing a null on.
   */
  static XmlTag tag(XmlFile file, String name) {
    return PsiTreeUtil.findChildrenOfType(file, XmlTag.class).stream().filter(t -> t.getName().equals(name)).findFirst().orElseThrow();
  }

  @Test
  void importsWalkStopsAtTheLicenceCheck(@TempDir Path dir) throws Exception {
    Files.writeString(dir.resolve("a.css"), "a { }");
    // b.css imports a.css, so a.css is the stylesheet with no imports and b.css is the one that
    // needs an import resolved.
    Files.writeString(dir.resolve("b.css"), "@import url(a.css);\nb { }");
    PsiManager manager = PsiManager.getInstance(HostProject.getDefault());
    PsiFile a = manager.findFile(LocalFileSystem.getInstance().findFileByIoFile(dir.resolve("a.css").toFile()));
    // a stylesheet without imports: itself
    assertEquals(List.of("a.css"), CssUtil.getImportedFiles(a, a, false).stream().map(VirtualFile::getName).toList());
    List<String> walked = new ArrayList<>();
    // The processor returns the result of ArrayList.add, which is always true, so it never asks
    // the walk to stop. The walk reports true and records a.css exactly once.
    assertTrue(CssUtil.processStylesheetWithImports(((CssFile)a).getStylesheet(), f -> walked.add(f.getName()), a, false));
    assertEquals(List.of("a.css"), walked);
    // an import is resolved by the resolve manager, which the licence check refuses
    PsiFile b = manager.findFile(LocalFileSystem.getInstance().findFileByIoFile(dir.resolve("b.css").toFile()));
    IllegalStateException refused = assertThrows(IllegalStateException.class, () -> CssUtil.getImportedFiles(b, b, false));
    // The message is passed as the assertion message so that a mismatch shows the actual text.
    assertTrue(refused.getMessage().startsWith("Plugin verification refused"), refused.getMessage());
  }

  @Test
  void namesAndDataUris() {
    XmlFile page = CssTests.html("<p class=\"a  b,c\" myClasses=\"d,e f\"></p>");
    // The class attribute splits on whitespace only. "a  b,c" gives "a" and "b,c": the double
    // space yields no empty name, and the comma stays part of the name.
    assertEquals(List.of("a", "b,c"), CssUtil.getClassNames("a  b,c", tag(page, "p").getAttribute("class").getValueElement(), null));
    // an attribute named ...Classes takes commas too
    assertEquals(List.of("d", "e", "f"), CssUtil.getClassNames("d,e f", tag(page, "p").getAttribute("myClasses").getValueElement(), null));
    // A leading * or _ marks a hack property, as the two positive cases and the plain width case
    // show.
    assertTrue(CssUtil.isHackPropertyName("*zoom"));
    assertTrue(CssUtil.isHackPropertyName("_width"));
    assertFalse(CssUtil.isHackPropertyName("width"));
    // The surrounding quotes are accepted, and the media type is the text between "data:" and ";".
    assertEquals("image/svg+xml", CssUtil.getMediaTypeFromDataUri("\"data:image/svg+xml;base64,AAAA\"").toString());
    // Here nothing stands between "data:" and the comma, so there is no media type.
    assertNull(CssUtil.getMediaTypeFromDataUri("data:,text"));
    assertTrue(List.of(CssFileTypeUtil.getAllCssExtensions()).contains("css"));
  }

  @Test
  void styleTagsAndSelectorsOfMarkup() {
    XmlFile page = CssTests.html("<html><head><style>p { }</style><style type=\"text/less\"></style></head><body><p id=\"a\" class=\"x y\">t</p></body></html>");
    // assertSame requires the very PSI tags found in the page, not equal copies.
    assertSame(tag(page, "head"), AbstractTagUtil.findGenericHeadTag(page.getDocument()));
    assertSame(tag(page, "body"), AbstractTagUtil.findGenericBodyTag(page.getDocument()));
    // only the CSS style tags
    assertEquals(1, AbstractTagUtil.findStyleTags(page.getDocument()).size());
    // Id selectors come first, then each class bare and then qualified by the tag name, in
    // attribute order, and the bare tag name comes last.
    assertEquals(List.of("#a", "p#a", ".x", "p.x", ".y", "p.y", "p"), AbstractTagUtil.getPossibleSelectorsForTag(tag(page, "p")));

    // a page without a head gets one, with a style tag in it
    XmlFile bare = CssTests.html("<html><body></body></html>");
    XmlTag style = AbstractTagUtil.addCssStyleTag(bare.getDocument(), false);
    // A head is inserted before body, holding a style tag typed text/css.
    assertEquals("<html><head><style type=\"text/css\"></style></head><body></body></html>", bare.getText());
    // The tag returned by addCssStyleTag is the same PSI element that findStyleTag finds
    // afterwards.
    assertSame(style, AbstractTagUtil.findStyleTag(bare.getDocument()));
  }
}
