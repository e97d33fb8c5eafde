/*
 * Checks the code style provider registered by the 076_settings part. It must be for HAML, treat
 * indentation as meaningful, use the smart indent editor and default to an indent of two.
 */
package org.jetbrains.plugins.haml.settings;

import com.intellij.application.options.SmartIndentOptionsEditor;
import com.intellij.idea.PluginDescriptors;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;
import org.jetbrains.plugins.haml.HAMLLanguage;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class HAMLLanguageCodeStyleSettingsProviderTest {
  @Test
  void registeredPageGivesHamlIndentedByTwo() {
    // Of all langCodeStyleSettingsProvider registrations, the first from this part is used;
    // orElseThrow fails the test when there is none.
    LanguageCodeStyleSettingsProvider provider = (LanguageCodeStyleSettingsProvider)
      PluginDescriptors.of("com.intellij.langCodeStyleSettingsProvider").stream()
        .filter(r -> r.part.equals("076_settings")).findFirst().orElseThrow().instance();

    assertSame(HAMLLanguage.INSTANCE, provider.getLanguage());
    assertTrue(provider.isIndentBasedLanguageSemantics());
    assertInstanceOf(SmartIndentOptionsEditor.class, provider.getIndentOptionsEditor());
    CommonCodeStyleSettings.IndentOptions indent = provider.getDefaultCommonSettings().getIndentOptions();
    assertEquals(2, indent.INDENT_SIZE);
    // The sample nests each element by that indent.
    String sample = provider.getCodeSample(LanguageCodeStyleSettingsProvider.SettingsType.INDENT_SETTINGS);
    // With an indent of 2, the sample must start with "#content", a newline, two spaces and "%h1".
    // The sample text itself is the failure message.
    assertTrue(sample.startsWith("#content\n" + " ".repeat(indent.INDENT_SIZE) + "%h1\n"), sample);
  }
}
