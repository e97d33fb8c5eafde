/*
 * Exercises the JSP extract-include handler in three ways: writing a selected tag into a new
 * fragment file, replacing a run of PSI children with an include directive, and turning a text
 * selection into the first and last children to extract. Pages are built either in memory through
 * the page helper or on disk, so that the handler can create a file beside them. Each test checks
 * the handler's results against exact page text. In the disk test, doExtract runs before
 * doReplaceRange because the path it returns is the one the directive names.
 */
package com.intellij.refactoring.lang.jsp.extractInclude;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.jsp.JspFileViewProviderImpl;
import com.intellij.lang.jsp.NewJspLanguage;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.jsp.BaseJspFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTagChild;
import com.intellij.psi.xml.XmlText;
import com.intellij.testFramework.LightVirtualFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class ExtractJspIncludeFileHandlerTest {
  private static BaseJspFile page(String text) {
    // Builds the page from an in-memory file named a.jsp under the default project and takes the
    // PSI of the JSP language, so nothing touches the disk.
    return (BaseJspFile)new JspFileViewProviderImpl(PsiManager.getInstance(HostProject.getDefault()), new LightVirtualFile("a.jsp", text), true)
      .getPsi(NewJspLanguage.INSTANCE);
  }

  @Test
  void extractedTagGoesIntoANewFileAndIsReplacedByAnIncludeDirective(@TempDir Path dir) throws IOException {
    // Fails unless an extract-include handler instance is registered for this module.
    assertNotNull(PluginDescriptors.of("com.intellij.refactoring.extractIncludeHandler").stream()
                    .filter(r -> r.part.equals("013_intellij")).findFirst().orElseThrow().instance());
    Files.createDirectory(dir.resolve("inc"));
    // Offset 2 of this text is the '<' of the jsp:include tag, so the element lookup below climbs
    // to that tag.
    Path path = Files.writeString(dir.resolve("a.jsp"), "a <jsp:include page=\"x\"/> b");
    PsiManager manager = PsiManager.getInstance(HostProject.getDefault());
    BaseJspFile file = (BaseJspFile)manager.findFile(LocalFileSystem.getInstance().findFileByPath(path.toString()));
    XmlTag tag = PsiTreeUtil.getParentOfType(file.findElementAt(2), XmlTag.class);
    ExtractJspIncludeFileHandler handler = new ExtractJspIncludeFileHandler(file);
    assertEquals("jspf", handler.getExtractExtension(null, tag));
    PsiDirectory target = manager.findDirectory(LocalFileSystem.getInstance().findFileByPath(dir.resolve("inc").toString()));
    // The returned path is relative to the page's directory, inc/part.jspf rather than the bare
    // file name, and it is the path the include directive will name.
    String include = handler.doExtract(target, "part.jspf", tag, tag, file.getLanguage());
    assertEquals("inc/part.jspf", include);
    PsiFile extracted = manager.findFile(LocalFileSystem.getInstance().findFileByPath(dir.resolve("inc/part.jspf").toString()));
    assertEquals("<jsp:include page=\"x\"/>", extracted.getText());
    handler.doReplaceRange(include, tag, tag);
    // Only the tag is replaced; the letters and spaces around it stay as they were.
    assertEquals("a <%@ include file=\"inc/part.jspf\" %> b", file.getText());
  }

  @Test
  void extractedTextIsReplacedByAnIncludeDirective() {
    BaseJspFile file = page("<%@ page %>\nsome text <%= x %>");
    // Child 1 of the root value is the template text after the page directive; its text excludes
    // the newline before it and the space after it, and the replacement keeps both.
    XmlText text = (XmlText)file.getRootTag().getValue().getChildren()[1];
    assertEquals("some text", text.getText());
    new ExtractJspIncludeFileHandler(file).doReplaceRange("t.jspf", text, text);
    assertEquals("<%@ page %>\n<%@ include file=\"t.jspf\" %> <%= x %>", file.getText());
  }

  @Test
  void selectedTextBetweenTagsIsExtractedAlone() {
    BaseJspFile file = page("<p>Head</p> tail text <%= x %>");
    ExtractJspIncludeFileHandler handler = new ExtractJspIncludeFileHandler(file);
    // Offsets 12 to 21 cover exactly "tail text": the p element fills offsets 0 to 10 and a space
    // sits at 11.
    Pair<XmlTagChild, XmlTagChild> pair = handler.findPairToExtract(12, 21);
    assertEquals(new TextRange(12, 21), new TextRange(pair.first.getTextRange().getStartOffset(), pair.second.getTextRange().getEndOffset()));
    handler.doReplaceRange("t.jspf", pair.first, pair.second);
    assertEquals("<p>Head</p> <%@ include file=\"t.jspf\" %> <%= x %>", file.getText());

    // The replacement left the prefix unchanged, so offsets 3 to 7 still fall inside the p element
    // and the lone "Head" text is both ends.
    pair = handler.findPairToExtract(3, 7);
    assertEquals("Head", pair.first.getText());
    assertSame(pair.first, pair.second);
  }

  @Test
  void selectionFromATagInTemplateTextTakesTheChildrenItCovers() {
    String text = "<%@ taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\" %>\nbefore <c:out value=\"${a}\"/> after <%= y %> end";
    BaseJspFile file = page(text);
    ExtractJspIncludeFileHandler handler = new ExtractJspIncludeFileHandler(file);
    int tag = text.indexOf("<c:out");
    // Ending just before the space ahead of the scriptlet yields one child that holds both the
    // c:out tag and the text after it.
    Pair<XmlTagChild, XmlTagChild> pair = handler.findPairToExtract(tag, text.indexOf(" <%="));
    assertEquals("<c:out value=\"${a}\"/> after", pair.first.getText());
    assertSame(pair.first, pair.second);
    // Reaching past the scriptlet makes the scriptlet the last child, so the replacement covers
    // the tag, the text and the scriptlet but keeps " end".
    pair = handler.findPairToExtract(tag, text.indexOf(" end"));
    assertEquals("<%= y %>", pair.second.getText());
    handler.doReplaceRange("t.jspf", pair.first, pair.second);
    assertEquals(text.substring(0, tag) + "<%@ include file=\"t.jspf\" %> end", file.getText());
    // a caret in template text selects nothing
    assertNull(handler.findPairToExtract(text.indexOf("fore"), text.indexOf("fore")));
  }
}
