/*
 * Checks the indent-options provider and the code-style provider that the 053_sql part registers.
 * Each is found by its extension kind in the plugin descriptors and then queried with files and
 * settings. A .sql file gets the SQL indent options from the settings, and a .txt file gets none.
 * Code-style settings come only from a scheme that is found by name.
 */
package com.intellij.sql.formatter;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.codeStyle.CodeStyleScheme;
import com.intellij.psi.codeStyle.CodeStyleSchemes;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.codeStyle.FileCodeStyleProvider;
import com.intellij.psi.codeStyle.FileIndentOptionsProvider;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.psi.SqlLanguage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** The registered code style and indent options providers answer for SQL files only. */
public class SqlCodeStyleProviderTest {
  /**
   * Returns the instance of the first registration of the given kind in 053_sql, and fails the
   * test if there is none.
   */
  static Object registered(String kind) {
    for (Registration r : PluginDescriptors.part("053_sql")) {
      if (r.kind.equals(kind)) return r.instance();
    }
    throw new AssertionError("no " + kind);
  }

  @Test
  public void sqlFilesTakeTheSqlIndentOptions(@TempDir Path dir) throws IOException {
    FileIndentOptionsProvider provider = (FileIndentOptionsProvider)registered("com.intellij.fileIndentOptionsProvider");
    CodeStyleSettings settings = new CodeStyleSettings();
    CommonCodeStyleSettings.IndentOptions sqlOptions = settings.getLanguageIndentOptions(SqlLanguage.INSTANCE);
    // Real files are written to the temporary directory so the local file system can return
    // virtual files with .sql and .txt names.
    VirtualFile sql = LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve("a.sql"), "select 1;").toFile());
    VirtualFile text = LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve("a.txt"), "select 1;").toFile());
    assertNotNull(sqlOptions);
    // assertSame requires the provider to return the same IndentOptions object that the settings
    // hold for SQL, not an equal copy.
    assertSame(sqlOptions, provider.getIndentOptions(HostProject.getDefault(), settings, sql));
    // The same text in a .txt file gets null, so the provider answers only for SQL files.
    assertNull(provider.getIndentOptions(HostProject.getDefault(), settings, text));
  }

  @Test
  public void onlyANamedSchemeGivesSettings() {
    FileCodeStyleProvider provider = (FileCodeStyleProvider)registered("com.intellij.fileCodeStyleProvider");
    PsiFileFactory factory = PsiFileFactory.getInstance(HostProject.getDefault());
    // no data source is bound to these files, so no scheme of one applies
    assertNull(provider.getSettings(factory.createFileFromText(SqlDialects.GENERIC, "select 1;")));

    CodeStyleScheme scheme = new CodeStyleScheme("Tight");
    // The scheme is registered under the name "Tight" so the lookup by name can find it.
    CodeStyleSchemes.getInstance().addScheme(scheme);
    // A known name gives that scheme's own settings object. An unknown name, or null, gives null.
    assertSame(scheme.getCodeStyleSettings(), SqlCodeStyleProviderFun.findAppropriateCodeStyleSettings("Tight"));
    assertNull(SqlCodeStyleProviderFun.findAppropriateCodeStyleSettings("Loose"));
    assertNull(SqlCodeStyleProviderFun.findAppropriateCodeStyleSettings((String)null));
  }
}
