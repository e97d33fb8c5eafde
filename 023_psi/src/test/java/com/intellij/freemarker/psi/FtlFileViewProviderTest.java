/*
 * Tests the template view provider through its registered factory. The cases cover the HTML data
 * tree with directives as outer elements, the square-bracket dialect with plain-text data when the
 * data language is mapped to FTL, re-guessing the dialect after the file changes on disk, and the
 * lexer's dialect guess.
 */
package com.intellij.freemarker.psi;

import com.intellij.freemarker.lexer.FtlLexer;
import com.intellij.freemarker.psi.directives.FtlIfDirective;
import com.intellij.freemarker.psi.files.FtlFile;
import com.intellij.freemarker.psi.files.FtlFileElementTypes;
import com.intellij.freemarker.psi.files.FtlFileViewProvider;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.ASTNode;
import com.intellij.lang.StdLanguages;
import com.intellij.openapi.fileTypes.PlainTextLanguage;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProviderFactory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.templateLanguages.OuterLanguageElement;
import com.intellij.psi.templateLanguages.TemplateDataLanguageMappings;
import com.intellij.testFramework.LightVirtualFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class FtlFileViewProviderTest {
  private final HostProject project = HostProject.getDefault();

  private static FtlFileViewProvider provider(VirtualFile file) {
    // Takes the first fileViewProviderFactory registration whose part is "023_psi", failing with
    // NoSuchElementException if there is none.
    FileViewProviderFactory factory = (FileViewProviderFactory) PluginDescriptors.of("com.intellij.fileType.fileViewProviderFactory").stream()
      .filter(r -> r.part.equals("023_psi")).findFirst().orElseThrow().instance();
    // Each call builds a fresh non-physical provider, which is why the test calls it again after
    // changing the mapping.
    return (FtlFileViewProvider) factory.createFileViewProvider(file, FtlLanguage.INSTANCE, PsiManager.getInstance(HostProject.getDefault()), false);
  }

  @Test
  void templateHasATreeInItsDirectiveStyleAndOneOfItsDataLanguage() {
    LightVirtualFile file = new LightVirtualFile("page.ftl", "<p>[#if x]a${y}[/#if]</p>");
    assertSame(StdLanguages.HTML, provider(file).getTemplateDataLanguage());
    // "${y}[/#if]" forms one outer piece because no data text lies between the interpolation and
    // the closing tag.
    List<String> expected = List.of("<p>", "outer:[#if x]", "a", "outer:${y}[/#if]", "</p>");
    assertEquals(expected, pieces(provider(file).getPsi(StdLanguages.HTML)));

    // Mapping the data language to FTL makes the base language the square-bracket dialect and the
    // data language plain text.
    TemplateDataLanguageMappings.getInstance(project).setMapping(file, FtlLanguage.INSTANCE);
    FtlFileViewProvider provider = provider(file);
    assertSame(FtlLanguage.SQUARE_BRACKETS, provider.getBaseLanguage());
    assertEquals(Set.of(FtlLanguage.SQUARE_BRACKETS, PlainTextLanguage.INSTANCE), provider.getLanguages());

    FtlFile template = (FtlFile) provider.getPsi(FtlLanguage.SQUARE_BRACKETS);
    assertInstanceOf(FtlIfDirective.class, template.getRootTag().getSubTags()[0]);

    PsiFileImpl data = (PsiFileImpl) provider.getPsi(PlainTextLanguage.INSTANCE);
    assertSame(FtlFileElementTypes.TEMPLATE_DATA, data.getContentElementType());
    // The data tree splits into the same pieces as in the HTML case.
    assertEquals(expected, pieces(data));
  }

  private static List<String> pieces(PsiFile data) {
    List<String> pieces = new ArrayList<>();
    for (ASTNode n = data.getNode().getFirstChildNode(); n != null; n = n.getTreeNext()) {
      pieces.add((n instanceof OuterLanguageElement ? "outer:" : "") + n.getText());
    }
    return pieces;
  }

  @Test
  void styleIsGuessedAgainWhenTheTextChanges(@TempDir Path dir) throws Exception {
    Path path = Files.writeString(dir.resolve("a.ftl"), "<#if x></#if>");
    FtlFileViewProvider provider = provider(LocalFileSystem.getInstance().findFileByPath(path.toString()));
    assertSame(FtlLanguage.INSTANCE, provider.getBaseLanguage());
    Files.writeString(path, "[#if x][/#if]");
    // After contentsSynchronized the dialect is guessed again from the new text.
    provider.contentsSynchronized();
    assertSame(FtlLanguage.SQUARE_BRACKETS, provider.getBaseLanguage());
  }

  @Test
  void firstTagDecidesTheStyle() {
    // "[@m/]" comes before "<#if", so square brackets win; "[x]", "[b]" and "${x}" are not
    // directive tags, so the last two cases report the angle style.
    assertSame(FtlLexer.DirectiveStyle.SQUARE_BRACKETS, FtlLexer.guessDirectiveStyle("<p>[@m/]<#if x>"));
    assertSame(FtlLexer.DirectiveStyle.ANGLE_BRACKETS, FtlLexer.guessDirectiveStyle("[x] </#if> [#if]"));
    assertSame(FtlLexer.DirectiveStyle.ANGLE_BRACKETS, FtlLexer.guessDirectiveStyle("${x} [b]"));
  }
}
