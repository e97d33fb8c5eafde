/*
 * Tests the references that CSS names, markup class and id values, link hrefs and url() paths
 * receive, and what those references resolve to. Each test parses a stylesheet, or writes files
 * into a temporary directory and loads them from disk, then finds an element by its text and
 * inspects the element's references. Resolving markup class references goes through the resolve
 * manager, which throws here. The markup test asserts that refusal and then calls the resolver
 * implementation directly to check which declarations apply to a tag.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.idea.HostProject;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.*;
import com.intellij.psi.css.*;
import com.intellij.psi.css.impl.CssKeyframesRuleImpl;
import com.intellij.psi.css.resolve.CssResolveManager;
import com.intellij.psi.css.resolve.impl.CssResolverImpl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import static com.intellij.psi.css.CssTests.file;
import static org.junit.jupiter.api.Assertions.*;

/** The registered reference contributor gives CSS names, markup class/id values and link hrefs their references. */
public class CssReferencesTest {
  static PsiElement at(PsiFile file, String text) {
    // Returns the leaf at the first occurrence of the text, so callers pick anchors that first
    // occur where they mean.
    return file.findElementAt(file.getText().indexOf(text));
  }

  @Test
  void namesInAStylesheet() {
    CssFile file = file("@keyframes spin { from { color: red } }\n.x { animation-name: spin; animation-name: stop }\n#y, a.x { color: red }");
    // "spin;" lands in the first animation-name value and not in the keyframes rule's own name.
    PsiReference spin = at(file, "spin;").getReference();
    assertInstanceOf(CssKeyframesReference.class, spin);
    // The value resolves to the file's only keyframes rule; "stop" names no rule, so its reference
    // resolves to null.
    assertSame(PsiTreeUtil.findChildOfType(file, CssKeyframesRuleImpl.class), spin.resolve());
    assertNull(at(file, "stop").getReference().resolve());

    // "x {" first occurs in the ".x" selector, whose reference resolves to a class element.
    PsiReference x = at(file, "x {").getReference();
    assertInstanceOf(CssClassOrIdReference.class, x);
    assertInstanceOf(CssClass.class, x.resolve());
    // the other class names of the file (not the one itself)
    assertEquals(List.of("x"), Arrays.stream(at(file, "x { color").getReference().getVariants()).map(o -> ((com.intellij.codeInsight.lookup.LookupElement)o).getLookupString()).toList());
  }

  @Test
  void fontFamiliesAreIndexedWithoutTheShorthandsSizeAndStyle(@TempDir Path dir) throws Exception {
    // The font shorthand mixes style, weight, size/line-height and families, and the last rule
    // uses the system font keyword caption.
    Files.writeString(dir.resolve("a.css"), "p { font: italic bold 12px/30px Georgia, serif }\nh1 { font-family: Arial }\nsmall { font: caption }");
    java.util.Set<String> keys = new java.util.TreeSet<>();
    // processAllKeys walks the CSS index over a project rooted at the temporary directory and adds
    // every key to a sorted set.
    com.intellij.util.indexing.FileBasedIndex.getInstance().processAllKeys(com.intellij.psi.css.index.CssIndex.CSS_INDEX, keys::add,
                                                                           new HostProject("fonts", dir.toString()));
    // Each family name appears once with the prefix f, and each declared family list appears once
    // with the prefix p as written, for example "Georgia, serif". italic, bold, 12px/30px and
    // caption produce no key.
    assertEquals(java.util.Set.of("fArial", "fGeorgia", "fserif", "pArial", "pGeorgia, serif"), keys);
  }

  @Test
  void classValuesAndLinksOfMarkup(@TempDir Path dir) throws Exception {
    Files.createDirectories(dir.resolve("css"));
    Files.writeString(dir.resolve("css/a.css"), ".x { color: red }\n#main { margin: 0 }\n.other { width: 1px; background: url(i.png) }");
    Files.writeString(dir.resolve("page.html"), "<html><head><link rel=\"stylesheet\" href=\"css/a.css\">" +
                                                "<style>p.y { width: 2px }</style></head>" +
                                                "<body><p class=\"x y\" id=\"main\">text</p></body></html>");
    XmlFile page = (XmlFile)PsiManager.getInstance(HostProject.getDefault())
      .findFile(LocalFileSystem.getInstance().findFileByIoFile(dir.resolve("page.html").toFile()));
    // The test's subject is the first p tag of the page, which carries both class names and the
    // id.
    XmlTag p = PsiTreeUtil.findChildrenOfType(page, XmlTag.class).stream().filter(t -> t.getName().equals("p")).findFirst().orElseThrow();

    // class names: one reference each, over the name
    PsiReference[] classes = p.getAttribute("class").getValueElement().getReferences();
    // The class value gets one reference per whitespace-separated name, in the order the names
    // appear.
    assertEquals(List.of("x", "y"), Arrays.stream(classes).map(PsiReference::getCanonicalText).toList());
    // The range is an offset into the attribute value element's text, so cutting it out yields
    // just the second name, "y".
    assertEquals("y", classes[1].getRangeInElement().substring(classes[1].getElement().getText()));
    assertInstanceOf(HtmlCssClassOrIdReference.class, classes[0]);
    // resolving them needs the resolve manager, which the licence check refuses
    IllegalStateException refused = assertThrows(IllegalStateException.class, () -> ((PsiPolyVariantReference)classes[0]).multiResolve(false));
    assertTrue(refused.getMessage().startsWith("Plugin verification refused"), refused.getMessage());
    // getInstance itself throws, so any path that reaches the manager fails the same way.
    assertThrows(IllegalStateException.class, CssResolveManager::getInstance);

    // an image in url(): its path's last part resolves to the image file
    Files.write(dir.resolve("css/i.png"), new byte[]{1, 2});
    // Loaded from disk so that url(i.png) is resolved in the css directory, where the image was
    // just written.
    CssFile css = (CssFile)PsiManager.getInstance(HostProject.getDefault())
      .findFile(LocalFileSystem.getInstance().findFileByIoFile(dir.resolve("css/a.css").toFile()));
    CssUri uri = CssTests.find(css, CssUri.class, "url(i.png)");
    PsiReference[] image = uri.getValueElement().getReferences();
    // The last reference of the url value covers the file name part, and it resolves to the image
    // file, compared here by its path on disk.
    assertEquals(dir.resolve("css/i.png").toFile(), new java.io.File(((PsiFile)image[image.length - 1].resolve()).getVirtualFile().getPath()));

    // the link's href: path parts, the last one the stylesheet
    XmlAttribute href = PsiTreeUtil.findChildrenOfType(page, XmlAttribute.class).stream().filter(a -> a.getName().equals("href")).findFirst().orElseThrow();
    PsiReference[] path = href.getValueElement().getReferences();
    // The href "css/a.css" gives one reference per path part: the directory, then the stylesheet.
    assertEquals(2, path.length);
    PsiElement target = path[1].resolve();
    assertInstanceOf(CssFile.class, target);
    assertEquals("a.css", ((PsiFile)target).getName());

    // the resolver behind the manager: declarations of the linked and the embedded stylesheet that apply to the tag
    List<String> applied = Arrays.stream(new CssResolverImpl().resolve(p)).map(PsiElement::getText).toList();
    // The embedded style's declaration comes first, then the linked file's in file order; .other
    // is left out because the p lacks that class.
    assertEquals(List.of("width: 2px", "color: red", "margin: 0"), applied);
  }
}
