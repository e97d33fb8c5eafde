/*
 * Finds the ES6 include provider among the registrations of the plugin part and runs it on parsed
 * scripts to see which module paths it reports. The helper wraps the source text and its PSI file
 * in a small FileContent, which is all the provider receives here, and maps each returned
 * FileIncludeInfo to its path string.
 */
package com.intellij.lang.ecmascript6.index;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.impl.include.FileIncludeInfo;
import com.intellij.util.indexing.FileContent;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** The registered ES6 include provider names the files an ES6 module imports from. */
class ES6FileIncludeProviderTest {
  private static List<String> includes(com.intellij.lang.Language language, String text) {
    ES6FileIncludeProvider provider = null;
    // The loop keeps the last matching registration. If none is an ES6FileIncludeProvider,
    // provider stays null and the assertNotNull below fails the test.
    for (Registration r : PluginDescriptors.part("006_com")) {
      if (r.kind.equals("com.intellij.include.provider") && r.instance() instanceof ES6FileIncludeProvider) provider = (ES6FileIncludeProvider)r.instance();
    }
    assertNotNull(provider);
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(language, text);
    FileContent content = new FileContent() {
      @Override
      public CharSequence getContentAsText() {
        return text;
      }

      @Override
      public PsiFile getPsiFile() {
        return file;
      }
    };
    // Include infos are kept in the order the provider returns them, and the assertions compare
    // that order exactly.
    return Arrays.stream(provider.getIncludeInfos(content)).map(i -> i.path).collect(Collectors.toList());
  }

  @Test
  void importedModulesAreIncludedWithTheScriptExtensionOnce() {
    String text = "import {a} from './lib/a';\nimport b from './b.js';\n";
    // a specifier that already names a script keeps its name (it used to become ./b.js.js)
    assertEquals(List.of("./lib/a.js", "./b.js"), includes(JavaScriptSupportLoader.ECMA_SCRIPT_6, text));
    // A plain JavaScript 1.5 file with a variable named from yields an empty list, so the word
    // from alone makes no include.
    assertEquals(List.of(), includes(JavaScriptSupportLoader.JAVASCRIPT_1_5, "var from = 1;\n"));
  }
}
