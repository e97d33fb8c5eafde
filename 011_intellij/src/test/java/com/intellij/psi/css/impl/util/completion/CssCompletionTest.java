/*
 * Tests CSS completion by running the part's two registered contributors at a position found by
 * searching the file's text, then reading the lookup strings they add to one shared result set.
 * Most tests parse a small stylesheet in memory through CssTests. The image-size test writes its
 * files to a temporary directory, because the contributor has to read an image that sits next to
 * the stylesheet. The last test calls the completion utility and the angle lookup directly rather
 * than through the contributors.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.idea.HostProject;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssTests;
import com.intellij.psi.css.impl.util.table.CssElementDescriptorFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered completion contributor offers keyframes names, attribute names and image sizes; lookups for descriptors and values. */
public class CssCompletionTest {
  /** What the part's registered completion contributors offer at the text. */
  static List<String> complete(PsiFile file, String at) {
    // indexOf takes the first occurrence, so the anchor must first appear at the intended spot;
    // "spin" begins with "sp", so the keyframes test passes "sp }" to land in the animation-name
    // value rather than in the keyframes name.
    PsiElement position = file.findElementAt(file.getText().indexOf(at));
    // Both contributors fill this one result set, so the returned list holds the variants of both.
    CompletionResultSet result = new CompletionResultSet();
    // The contributors are fetched as registered extension instances rather than constructed, so
    // their registration is exercised too.
    for (Class<?> type : List.of(CssCompletionContributor.class, CssDumbAwareCompletionContributor.class)) {
      ((CompletionContributor)CssTests.entry("com.intellij.completion.contributor", type)).fillCompletionVariants(new CompletionParameters(position, CompletionType.BASIC), result);
    }
    return result.getElements().stream().map(LookupElement::getLookupString).toList();
  }

  @Test
  void propertyNamesAndValueKeywords() {
    PsiFile file = CssTests.file("a { colo }\nb { display: bl }");
    // "colo" sits where a property name goes, so the variants are property names and not value
    // keywords.
    List<String> names = complete(file, "colo");
    assertTrue(names.containsAll(List.of("color", "background-color", "display")), names.toString());
    // "bl }" anchors inside the value of display, so the variants are that property's keywords; a
    // property name such as color must not appear among them.
    List<String> values = complete(file, "bl }");
    assertTrue(values.containsAll(List.of("block", "inline-block", "none", "inherit")), values.toString());
    assertFalse(values.contains("color"));
  }

  @Test
  void keyframesAndAttributeNames() {
    PsiFile file = CssTests.file("@keyframes spin { to { color: red } }\n@keyframes fade { }\na { animation-name: sp }\n[tit] { }");
    // the keyframes names beside the property's own keyword
    assertEquals(List.of("none", "spin", "fade"), complete(file, "sp }"));
    // after @keyframes: the other rules' names
    assertEquals(List.of("spin"), complete(file, "fade"));
    // attribute names from the HTML descriptors: of any tag, or of the selector's tag
    assertTrue(complete(file, "tit").containsAll(List.of("title", "class", "href", "src")));
    // A tag in front of the attribute selector narrows the names to that tag's attributes, so img
    // offers src and alt plus the common class but not href.
    List<String> img = complete(CssTests.file("img[s] { }"), "s]");
    assertTrue(img.containsAll(List.of("src", "alt", "class")), img.toString());
    assertFalse(img.contains("href"));
    // "red" sits in a declaration inside the spin keyframes, a value position where keyframes
    // names are not offered.
    assertFalse(complete(file, "red").contains("spin"));
  }

  @Test
  void sizesOfTheBackgroundImage(@TempDir Path dir) throws Exception {
    // A 16 by 8 pixel image gives the contributor a real file to measure, so width completes to
    // 16px and height to 8px.
    ImageIO.write(new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB), "png", dir.resolve("i.png").toFile());
    Files.writeString(dir.resolve("a.css"), "a { background-image: url(i.png); width: auto; height: auto }");
    // The stylesheet is loaded from disk through the local file system, so it has a real directory
    // in which the relative url(i.png) can be found.
    PsiFile file = PsiManager.getInstance(HostProject.getDefault()).findFile(LocalFileSystem.getInstance().findFileByIoFile(dir.resolve("a.css").toFile()));
    // "auto;" is the width value and "auto }" the height value; in each case the first variant is
    // the matching image dimension in px.
    assertEquals("16px", complete(file, "auto;").get(0));
    assertEquals("8px", complete(file, "auto }").get(0));
  }

  @Test
  void lookupsOfDescriptorsAndValueKinds() {
    List<CssPropertyDescriptor> descriptors = List.of(CssElementDescriptorFactory.getDescriptor("border-radius"), CssElementDescriptorFactory.getDescriptor("color"));
    assertEquals(List.of("border-radius", "color"),
                 CssCompletionUtil.lookupItemsForDescriptors(descriptors, null, 10).stream().map(LookupElement::getLookupString).sorted().toList());
    assertEquals("inherit", CssCompletionUtil.valueLookupElement("inherit").getLookupString());
    // an angle is typed as a number with one of the angle units, "deg" by default
    AngleUserLookup angle = new AngleUserLookup();
    // The angle template has two variables, the number typed first and the unit suffix chosen from
    // the angle units.
    assertEquals(List.of("value", "suffixes"), angle.createTemplate(HostProject.getDefault()).getVariableNames());
    assertTrue(AngleUserLookup.isAngleSuffix("grad"));
    assertFalse(AngleUserLookup.isAngleSuffix("px"));
  }
}
