// Stand-in for the host's options-table tab with a preview: keeps the options shown (field, title, group) in order; standard ones by name; no table or preview is drawn.
package com.intellij.application.options.codeStyle;

import com.intellij.application.options.CodeStyleAbstractPanel;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsCustomizable;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class OptionTableWithPreviewPanel extends CodeStyleAbstractPanel implements CodeStyleSettingsCustomizable {
  /** The options shown: "group/title=field", in the order shown. */
  private final List<String> myOptions = new ArrayList<>();
  private final Map<String, String> myRenamed = new LinkedHashMap<>();

  public OptionTableWithPreviewPanel(CodeStyleSettings settings) {
    super(settings);
  }

  /** Fills the table: the tab's own options, then the provider's. */
  protected void init() {
    initTables();
    customizeSettings();
  }

  protected abstract void initTables();

  public abstract LanguageCodeStyleSettingsProvider.SettingsType getSettingsType();

  protected void customizeSettings() {
  }

  protected void resetDefaultNames() {
    myRenamed.clear();
  }

  protected String getPreviewText() {
    return null;
  }

  protected String getTabTitle() {
    return null;
  }

  protected PsiFile createFileFromText(Project project, String text) {
    return null;
  }

  protected EditorHighlighter createHighlighter(EditorColorsScheme scheme) {
    return null;
  }

  protected void addOption(String fieldName, String title, String groupName) {
    myOptions.add(groupName + "/" + title + "=" + fieldName);
  }

  @Override
  public void showStandardOptions(String... optionNames) {
    for (String name : optionNames) myOptions.add("standard=" + name);
  }

  @Override
  public void showCustomOption(Class<? extends CustomCodeStyleSettings> settingsClass, String fieldName, String title, String groupName, Object... options) {
    addOption(fieldName, title, groupName);
  }

  @Override
  public void renameStandardOption(String fieldName, String newTitle) {
    myRenamed.put(fieldName, newTitle);
  }

  public List<String> getOptions() {
    return myOptions;
  }

  /** The text of a resource beside the class; null when there is none. */
  protected static String readFromFile(Class<?> aClass, String fileName) {
    try (InputStream in = aClass.getResourceAsStream(fileName)) {
      return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      return null;
    }
  }
}
