// Stand-in for the host's tabbed code style page of a language: the tabs it adds, kept in order (each a table of options); nothing is drawn.
package com.intellij.application.options;

import com.intellij.application.options.codeStyle.OptionTableWithPreviewPanel;
import com.intellij.lang.Language;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class TabbedLanguageCodeStylePanel extends CodeStyleAbstractPanel {
  private final Language myLanguage;
  private final List<CodeStyleAbstractPanel> myTabs = new ArrayList<>();

  protected TabbedLanguageCodeStylePanel(Language language, CodeStyleSettings currentSettings, CodeStyleSettings settings) {
    super(settings);
    myLanguage = language;
    initTabs(settings);
  }

  protected abstract void initTabs(CodeStyleSettings settings);

  protected void addTab(CodeStyleAbstractPanel tab) {
    myTabs.add(tab);
  }

  public List<CodeStyleAbstractPanel> getTabs() {
    return myTabs;
  }

  @Override
  public void apply(CodeStyleSettings settings) throws ConfigurationException {
    for (CodeStyleAbstractPanel tab : myTabs) tab.apply(settings);
  }

  /** A tab of options of one kind, filled by the language's provider. */
  private abstract class MyOptionsTab extends OptionTableWithPreviewPanel {
    private final LanguageCodeStyleSettingsProvider.SettingsType myType;

    MyOptionsTab(CodeStyleSettings settings, LanguageCodeStyleSettingsProvider.SettingsType type) {
      super(settings);
      myType = type;
      init();
    }

    @Override
    protected void initTables() {
    }

    @Override
    public LanguageCodeStyleSettingsProvider.SettingsType getSettingsType() {
      return myType;
    }

    @Override
    protected void customizeSettings() {
      LanguageCodeStyleSettingsProvider provider = LanguageCodeStyleSettingsProvider.forLanguage(myLanguage);
      if (provider != null) provider.customizeSettings(this, myType);
    }
  }

  protected class MySpacesPanel extends MyOptionsTab {
    public MySpacesPanel(CodeStyleSettings settings) {
      super(settings, LanguageCodeStyleSettingsProvider.SettingsType.SPACING_SETTINGS);
    }
  }

  protected class MyBlankLinesPanel extends MyOptionsTab {
    public MyBlankLinesPanel(CodeStyleSettings settings) {
      super(settings, LanguageCodeStyleSettingsProvider.SettingsType.BLANK_LINES_SETTINGS);
    }
  }

  protected class MyWrappingAndBracesPanel extends MyOptionsTab {
    public MyWrappingAndBracesPanel(CodeStyleSettings settings) {
      super(settings, LanguageCodeStyleSettingsProvider.SettingsType.WRAPPING_AND_BRACES_SETTINGS);
    }
  }

  protected class MyIndentOptionsWrapper extends MyOptionsTab {
    private final IndentOptionsEditor myEditor;

    /**
     * The provider argument is ignored and the editor is only stored; unlike the host's wrapper,
     * this tab shows no indent options editor.
     */
    protected MyIndentOptionsWrapper(CodeStyleSettings settings, LanguageCodeStyleSettingsProvider provider, IndentOptionsEditor editor) {
      super(settings, LanguageCodeStyleSettingsProvider.SettingsType.INDENT_SETTINGS);
      myEditor = editor;
    }
  }
}
