/*
 * Looks up the registered CSS intentions from the part's registrations and runs them on parsed
 * HTML or CSS text or on files read from disk. The inline-style intention takes its style creator
 * and selector from project user data when they are set before the call. Without them it writes
 * the rule into the first style tag, or into a new one in a new head. The data-URI intention
 * writes the decoded image to a chosen file and rewrites the url. The url is an absolute path
 * outside the project and a path from the project base inside it. The background-size intention
 * sets width and height from a PNG's pixel size. Images are made in memory with ImageIO, so
 * expected bytes and sizes are known exactly.
 */
package com.intellij.psi.css.actions;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFileWrapper;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.css.*;
import com.intellij.psi.css.actions.images.CssExtractImageFromDataUriIntention;
import com.intellij.psi.css.actions.images.CssUpdateBackgroundImageSizeIntention;
import com.intellij.psi.css.actions.ruleset.StyleCreator;
import com.intellij.psi.xml.XmlFile;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered CSS intentions: inline style to a ruleset, data URI to an image file, background image size. */
public class CssIntentionsTest {
  /**
   * An editor with nothing overridden; the intentions here are given the caret's PSI element
   * directly, so the editor is only passed along.
   */
  static final Editor EDITOR = new Editor() {
  };

  /**
   * Matches a registration by kind and by whether its description mentions the class name, then
   * casts its instance; if nothing matches, the test fails with an AssertionError.
   */
  static <T> T intention(Class<T> type) {
    for (Registration r : PluginDescriptors.part("011_intellij")) {
      if (r.kind.equals("com.intellij.intentionAction") && r.describe().contains(type.getName())) return type.cast(r.instance());
    }
    throw new AssertionError("no intention " + type.getName());
  }

  static PsiElement at(PsiFile file, String text) {
    // Returns the leaf at the first occurrence of the text; callers choose text that occurs once,
    // or whose first occurrence is the one they mean.
    return file.findElementAt(file.getText().indexOf(text));
  }

  static byte[] png(int width, int height) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A TYPE_INT_RGB image of the given size with untouched pixels; the data-URI checks compare
    // written bytes against a second call, so they rely on equal images encoding to equal PNG
    // bytes.
    ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
    return out.toByteArray();
  }

  @Test
  void inlineStyleMovesToARulesetAndTheTagGetsItsClass() {
    XmlFile page = CssTests.html("<html><body><p id=\"p1\" style=\"color: red; width: 1px\">x</p></body></html>");
    Project project = page.getProject();
    ExtractInlineCssAction action = intention(ExtractInlineCssAction.class);
    PsiElement caret = at(page, "red");
    // Available with the caret inside the style attribute's value, but not in the tag's text
    // content.
    assertTrue(action.isAvailable(project, EDITOR, caret));
    assertFalse(action.isAvailable(project, EDITOR, at(page, "x<")));

    // the style creator the user would pick (in unit-test mode it is given, no popup)
    StringBuilder made = new StringBuilder();
    // The creator records the ruleset it builds, e.g. ".note { color: red; width: 1px; }". It then
    // hands a ruleset parsed from that text to the callback, after which the action rewrites the
    // tag.
    StyleCreator creator = (editor, selector, candidates, callback, declarations) -> {
      StringBuilder text = new StringBuilder(selector + " {");
      for (CssDeclaration declaration : declarations) text.append(" ").append(declaration.getText()).append(";");
      made.append(text).append(" }");
      callback.after(selector, CssElementFactory.getInstance(project).createFile(made.toString()).getStylesheet().getRulesets()[0]);
    };
    // These keys make the action use the given creator and selector instead of asking. They are
    // cleared in the finally block so that later calls on the same project take the default path.
    project.putUserData(ExtractInlineCssAction.EXPLICITLY_CHOSEN_STYLE_CREATOR, creator);
    project.putUserData(ExtractInlineCssAction.EXPLICITLY_CHOSEN_SELECTOR, ".note");
    System.setProperty("idea.is.unit.test", "true");
    try {
      action.invoke(project, EDITOR, caret);
    }
    finally {
      System.clearProperty("idea.is.unit.test");
      project.putUserData(ExtractInlineCssAction.EXPLICITLY_CHOSEN_STYLE_CREATOR, null);
      project.putUserData(ExtractInlineCssAction.EXPLICITLY_CHOSEN_SELECTOR, null);
    }
    assertEquals(".note { color: red; width: 1px; }", made.toString());
    // The style attribute is gone, and the selector ".note" becomes class="note", without the dot.
    assertEquals("<html><body><p id=\"p1\" class=\"note\">x</p></body></html>", page.getText());
  }

  @Test
  void inlineStyleGoesIntoTheFirstStyleTagOrANewOne() {
    // no popup is shown: the first target takes the style, under the tag's first possible selector
    XmlFile page = CssTests.html("<html><head><style>a { color: blue }</style></head><body><p id=\"p1\" style=\"color: red; width: 1px\">x</p></body></html>");
    // The caret at "; width" is still inside the style attribute, so the whole attribute is
    // extracted.
    intention(ExtractInlineCssAction.class).invoke(page.getProject(), EDITOR, at(page, "; width"));
    // The tag has id p1, so the selector is "#p1". The rule is appended right after the existing
    // rule in the first style tag, followed by a newline, and the id attribute stays.
    assertEquals("<html><head><style>a { color: blue }#p1 { color: red; width: 1px; }\n</style></head><body><p id=\"p1\">x</p></body></html>", page.getText());

    XmlFile bare = CssTests.html("<html><body><p style=\"color: red\">x</p></body></html>");
    intention(ExtractInlineCssAction.class).invoke(bare.getProject(), EDITOR, at(bare, "red"));
    // With no head and no id, a head with a text/css style tag is created, and the selector is the
    // tag name.
    assertEquals("<html><head><style type=\"text/css\">p { color: red; }\n</style></head><body><p>x</p></body></html>", bare.getText());
  }

  @Test
  void inlineStyleOfATagWithNoIdGoesUnderItsName() {
    XmlFile page = CssTests.html("<html><body><img width=\"5\" style=\"color: red\"></body></html>");
    intention(ExtractInlineCssAction.class).invoke(page.getProject(), EDITOR, at(page, "red"));
    // Only the style attribute is removed; other attributes such as width stay, and with no id the
    // selector is the tag name.
    assertEquals("<html><head><style type=\"text/css\">img { color: red; }\n</style></head><body><img width=\"5\"></body></html>", page.getText());
  }

  @Test
  void dataUriBecomesAnImageFile(@TempDir Path dir) throws Exception {
    String data = Base64.getEncoder().encodeToString(png(4, 2));
    CssFile file = CssTests.file("a { background: url(data:image/png;base64," + data + ") }");
    CssExtractImageFromDataUriIntention intention = intention(CssExtractImageFromDataUriIntention.class);
    PsiElement caret = at(file, "data:");
    assertTrue(intention.isAvailable(file.getProject(), EDITOR, caret));
    assertFalse(intention.isAvailable(file.getProject(), EDITOR, at(file, "background")));

    // a file outside the project: the url takes its full path
    Path image = dir.resolve("img.png");
    // Sets the target file directly instead of asking for one.
    intention.setFileToExtract(new VirtualFileWrapper(image.toFile()));
    intention.invoke(file.getProject(), EDITOR, caret);
    assertArrayEquals(png(4, 2), Files.readAllBytes(image));
    assertEquals("a { background: url(" + LocalFileSystem.getInstance().findFileByIoFile(image.toFile()).getCanonicalPath() + ") }", file.getText());

    // a file inside the project (one there is replaced): made through its directory, the url takes its path from the project's base
    Files.writeString(dir.resolve("b.css"), "a { background: url(data:image/png;base64," + data + ") }");
    // A one-byte file already at the target, to show that it is replaced by the image bytes.
    Files.write(dir.resolve("x.png"), new byte[]{1});
    // A project whose base is the temp directory, so b.css and x.png lie inside it.
    PsiFile inProject = PsiManager.getInstance(new HostProject("p", dir.toString())).findFile(LocalFileSystem.getInstance().findFileByIoFile(dir.resolve("b.css").toFile()));
    intention.setFileToExtract(new VirtualFileWrapper(dir.resolve("x.png").toFile()));
    intention.invoke(inProject.getProject(), EDITOR, at(inProject, "data:"));
    assertArrayEquals(png(4, 2), Files.readAllBytes(dir.resolve("x.png")));
    // Inside the project, the url is the path from the project base with a leading slash.
    assertEquals("a { background: url(/x.png) }", inProject.getText());

    // a data URI of no image type cannot be extracted
    CssFile text = CssTests.file("a { background: url(data:;base64,AAAA) }");
    // A data URI with an empty media type is refused with a refactoring error hint rather than
    // writing a file.
    assertThrows(CommonRefactoringUtil.RefactoringErrorHintException.class, () -> intention.invoke(text.getProject(), EDITOR, at(text, "data:")));
  }

  @Test
  void blockTakesTheSizeOfItsBackgroundImage(@TempDir Path dir) throws Exception {
    // A 16 by 8 image, so the expected result is width 16px and height 8px.
    Files.write(dir.resolve("i.png"), png(16, 8));
    Files.writeString(dir.resolve("a.css"), "a { background-image: url(i.png); height: 1px }");
    PsiFile file = PsiManager.getInstance(HostProject.getDefault()).findFile(LocalFileSystem.getInstance().findFileByIoFile(dir.resolve("a.css").toFile()));
    CssUpdateBackgroundImageSizeIntention intention = intention(CssUpdateBackgroundImageSizeIntention.class);
    PsiElement caret = at(file, "i.png");
    assertTrue(intention.isAvailable(file.getProject(), EDITOR, caret));
    intention.invoke(file.getProject(), EDITOR, caret);
    CssBlock block = ((CssFile)file).getStylesheet().getRulesets()[0].getBlock();
    // The existing height of 1px is replaced with the image height, and a width declaration is
    // added.
    assertEquals("8px", block.findDeclaration("height").getValue().getText());
    assertEquals("16px", block.findDeclaration("width").getValue().getText());
  }
}
