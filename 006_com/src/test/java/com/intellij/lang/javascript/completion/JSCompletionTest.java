/*
 * Runs a completion contributor, picked from the registrations of part 006_com by its simple class
 * name, on a JavaScript file held in memory and returns the lookup strings it adds. complete
 * parses the text with the parser definition registered for JavascriptLanguage. It places the
 * caret one character into the first occurrence of at and passes the element there, with the
 * completion type, to fillCompletionVariants.
 */
package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.testFramework.LightVirtualFile;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** The registered completion contributors on a JavaScript file from the registered parser definition. */
class JSCompletionTest {
  private static List<String> complete(String contributor, String fileName, String text, String at, CompletionType type) {
    CompletionContributor found = null;
    // The loop keeps the last matching registration. Matching on "." plus the name stops
    // JSCompletionContributor from matching JSReferenceCompletionContributor, whose name merely
    // ends in the same letters.
    for (Registration r : PluginDescriptors.part("006_com")) {
      if (r.kind.equals("com.intellij.completion.contributor") && r.className.endsWith("." + contributor)) found = (CompletionContributor)r.instance();
    }
    assertNotNull(found);
    PsiFile file = LanguageParserDefinitions.INSTANCE.forLanguage(JavascriptLanguage.INSTANCE).createFile(
      new SingleRootFileViewProvider(PsiManager.getInstance(HostProject.getDefault()), new LightVirtualFile(fileName, text), text, JavascriptLanguage.INSTANCE));
    // One past the start of at, so the caret sits inside the identifier: in "function Wid() {}",
    // Wid starts at 9, so the offset is 10.
    int offset = text.indexOf(at) + 1;
    CompletionResultSet result = new CompletionResultSet();
    found.fillCompletionVariants(new CompletionParameters(file.findElementAt(offset), file, type, offset, 1), result);
    return result.getElements().stream().map(LookupElement::getLookupString).collect(Collectors.toList());
  }

  @Test
  void theNameOfADeclarationIsCompletedWithTheFileName() {
    // The declared name Wid is completed to the file name without its extension, Widget.
    assertEquals(List.of("Widget"), complete("JSCompletionContributor", "Widget.js", "function Wid() {}\n", "Wid", CompletionType.BASIC));
    // smart completion has no type expected at a declaration's name
    assertEquals(List.of(), complete("JSCompletionContributor", "Widget.js", "function Wid() {}\n", "Wid", CompletionType.SMART));
  }

  @Test
  void jsDocParameterNamesAreTheDocumentedFunctionsParameters() {
    String text = "/**\n * @param {number} al the first\n */\nfunction f(alpha, beta) {}\n";
    // Both parameters of f are offered for the @param name, including beta, which does not start
    // with the typed al.
    assertEquals(List.of("alpha", "beta"), complete("JSReferenceCompletionContributor", "f.js", text, "al the", CompletionType.BASIC));
  }
}
