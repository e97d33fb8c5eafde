/*
 * Dialog where the user checks the languages to search for duplicates and edits settings for each
 * language. The left list has one checkbox per language that has a duplicates profile, sorted by
 * the language comparator; row i matches entry i of myLanguagesAndProfiles. Highlighting a row
 * shows that language's editor card on the right. OK is enabled only while at least one box is
 * checked. On OK the checked and highlighted languages are saved to the global DuplocatorSettings,
 * and every editor applies its changes.
 */
package com.intellij.dupLocator;

import com.intellij.analysis.AnalysisScope;
import com.intellij.codeInsight.dataflow.SetUtil;
import com.intellij.dupLocator.util.DuplocatorUtil;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.ui.CheckBoxList;
import com.intellij.ui.CheckBoxListListener;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.containers.HashMap;
import com.intellij.util.containers.HashSet;
import com.intellij.util.ui.UIUtil;

import gnu.trove.TIntObjectHashMap;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jetbrains.annotations.NotNull;

public class DuplocatorSettingsDialog extends DialogWrapper {
  /**
   * Keyed by language display name, which is also the card name used in
   * myLangDependentSettingsPanel.
   */
  private final Map<String, DuplocatorSettingsEditor> myEditors;
  /**
   * Maps a list row to its editor. Null is stored for a language whose profile creates no editor.
   */
  private final TIntObjectHashMap<DuplocatorSettingsEditor> myItemNumber2Editor;
  private JPanel myLangDependentSettingsPanel;
  private JPanel myContentPanel;
  private JPanel myLangListPanel;
  private CheckBoxList myLangList;
  private final List<Pair<Language, DuplicatesProfile>> myLanguagesAndProfiles;

  DuplocatorSettingsDialog(@NotNull Project project, @NotNull DuplicatesProfile[] profiles, @NotNull AnalysisScope scope) {
    super(project, true);
    // The panels are built first, because addEditor and the list setup below add components into
    // them.
    $$$setupUI$$$();
    myEditors = new HashMap<String, DuplocatorSettingsEditor>();
    myItemNumber2Editor = new TIntObjectHashMap<DuplocatorSettingsEditor>();
    myLanguagesAndProfiles = new ArrayList<Pair<Language, DuplicatesProfile>>();
    // Beyond this check, profiles only decides whether the language list is shown; the list itself
    // comes from every language that has a profile.
    assert profiles.length > 0;

    setTitle(DupLocatorBundle.message("duplicate.dialog.title"));

    myLangList = new CheckBoxList();
    DuplocatorSettings settings = DuplocatorSettings.getInstance();
    final DefaultListModel langListModel = (DefaultListModel)myLangList.getModel();
    int indexToSelect = -1;
    int index = 0;

    myLangList.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        updateEditor();
      }
    });
    myLangList.setCheckBoxListListener(new CheckBoxListListener() {
      public void checkBoxSelectionChanged(int index, boolean value) {
        updateOkAction();
      }
    });

    List<Language> languages = new ArrayList<Language>(DuplocatorUtil.getLanguages());
    Collections.sort(languages, LanguageUtil.LANGUAGE_COMPARATOR);

    final List<Pair<Language, DuplicatesProfile>> pairs = getProfilesForSupportedLanguages(languages);

    // Starts from the saved selections, keeping only languages that still have a profile.
    Set<String> selectedLanguages = new HashSet<String>();
    for (Pair<Language, DuplicatesProfile> pair : pairs) {
      final String langName = pair.getFirst().getDisplayName();
      if (settings.SELECTED_PROFILES.contains(langName)) {
        selectedLanguages.add(langName);
      }
    }

    // For a local scope, if none of the saved languages occur among the languages of the scope's
    // elements, those element languages replace the selection. For example, saved {Java} with only
    // an XML element in scope gives {XML}.
    final SearchScope searchScope = scope.toSearchScope();
    if (searchScope instanceof LocalSearchScope) {
      final Set<String> languagesFromScope = getLanguagesFromScope((LocalSearchScope)searchScope);
      if (SetUtil.intersect(selectedLanguages, languagesFromScope).size() == 0) {
        selectedLanguages = languagesFromScope;
      }
    }

    for (Pair<Language, DuplicatesProfile> pair : pairs) {
      Language language = pair.getFirst();
      DuplicatesProfile profile = pair.getSecond();
      String name = language.getDisplayName();

      // createEditor may return null; such a language still gets a checkbox but no settings card.
      DuplocatorSettingsEditor editor = profile.getDuplocatorState(language).createEditor();

      if (editor != null) {
        addEditor(name, editor);
      }
      boolean selected = selectedLanguages.contains(name);

      myLanguagesAndProfiles.add(new Pair<Language, DuplicatesProfile>(language, profile));
      JCheckBox checkBox = new JCheckBox(name, selected);
      // The model size before the add is the row index this checkbox is about to get.
      myItemNumber2Editor.put(langListModel.getSize(), editor);
      langListModel.addElement(checkBox);
      // The row to highlight is the first checked language, overridden by LAST_SELECTED_LANGUAGE
      // if that language is also checked. For example, with Java and XML checked and XML saved
      // last, XML is highlighted.
      if (selected && (indexToSelect == -1 || name.equals(settings.LAST_SELECTED_LANGUAGE))) {
        indexToSelect = index;
      }
      index++;
    }

    myLangListPanel.add(new JBScrollPane(myLangList));
    // With nothing checked, the first row is highlighted.
    if (indexToSelect == -1) indexToSelect = 0;
    myLangList.setSelectedIndex(indexToSelect);
    UIUtil.scrollListToVisibleIfNeeded(myLangList);

    // With a single profile passed in, the language list is hidden, but its checkbox states still
    // decide the result.
    if (profiles.length == 1) {
      myLangListPanel.setVisible(false);
    }

    // Syncs the card and the OK state with the initial selection before init builds the dialog.
    updateEditor();
    updateOkAction();
    init();
  }

  @NotNull
  private static List<Pair<Language, DuplicatesProfile>> getProfilesForSupportedLanguages(@NotNull Collection<Language> languages) {
    List<Pair<Language, DuplicatesProfile>> result = new ArrayList<Pair<Language, DuplicatesProfile>>();
    for (Language language : languages) {
      final DuplicatesProfile profile = DuplicatesProfile.findProfileForLanguage(language);
      if (profile != null) {
        result.add(Pair.create(language, profile));
      }
    }
    return result;
  }

  @NotNull
  private static Set<String> getLanguagesFromScope(@NotNull LocalSearchScope searchScope) {
    Set<String> result = new HashSet<String>();
    for (PsiElement element : searchScope.getScope()) {
      result.add(element.getLanguage().getDisplayName());
    }
    return result;
  }

  final void updateOkAction() {
    setOKActionEnabled(getAllSelectedLanguages().size() > 0);
  }

  /**
   * Shows the card named by the highlighted row's text. The settings area is hidden when no row is
   * highlighted or the language has no editor.
   */
  final void updateEditor() {
    JCheckBox selectedCheckBox = (JCheckBox) myLangList.getSelectedValue();
    if (selectedCheckBox != null) {
      String languageName = selectedCheckBox.getText();
      if (languageName != null) {
        DuplocatorSettingsEditor editor = myEditors.get(languageName);
        if (editor != null) {
          myLangDependentSettingsPanel.setVisible(true);
          CardLayout layout = (CardLayout) myLangDependentSettingsPanel.getLayout();
          layout.show(myLangDependentSettingsPanel, languageName);
          return;
        }
      }
    }
    myLangDependentSettingsPanel.setVisible(false);
  }

  /**
   * Wraps the editor in a panel titled with the language name and adds it as a card under that
   * name, which is the name updateEditor shows.
   */
  private void addEditor(String name, DuplocatorSettingsEditor editor) {
    JPanel wrappingPanel = new JPanel();
    wrappingPanel.setLayout(new BoxLayout(wrappingPanel, BoxLayout.X_AXIS));

    myEditors.put(name, editor);
    wrappingPanel.setBorder(IdeBorderFactory.createTitledBorder(name, false));
    wrappingPanel.add(editor.getComponent());
    myLangDependentSettingsPanel.add(wrappingPanel, name);
  }

  @NotNull
  public List<DuplicatesProfile> getAllSelectedProfiles() {
    List<DuplicatesProfile> result = new ArrayList<DuplicatesProfile>();
    for (int i = 0; i < myLanguagesAndProfiles.size(); i++) {
      if (myLangList.isItemSelected(i)) {
        result.add(myLanguagesAndProfiles.get(i).second);
      }
    }
    return result;
  }

  public List<Language> getAllSelectedLanguages() {
    List<Language> result = new ArrayList<Language>();
    for (int i = 0; i < myLanguagesAndProfiles.size(); i++) {
      if (myLangList.isItemSelected(i)) {
        result.add(myLanguagesAndProfiles.get(i).first);
      }
    }
    return result;
  }

  protected JComponent createCenterPanel() {
    return myContentPanel;
  }

  @Override
  protected void doOKAction() {
    DuplocatorSettings settings = DuplocatorSettings.getInstance();
    settings.SELECTED_PROFILES.clear();
    for (Language language : getAllSelectedLanguages()) {
      settings.SELECTED_PROFILES.add(language.getDisplayName());
    }
    int index = myLangList.getSelectedIndex();
    if (index >= 0 && index < myLanguagesAndProfiles.size()) {
      Language language = myLanguagesAndProfiles.get(index).first;
      if (language != null) {
        settings.LAST_SELECTED_LANGUAGE = language.getDisplayName();
      }
    }
    for (DuplocatorSettingsEditor editor : myEditors.values()) {
      editor.apply();
    }
    super.doOKAction();
  }

  protected String getHelpId() {
    return "reference.dialogs.locateDuplicates.settings";
  }

  // Form layout: language list on the left, per-language settings cards on the right.
  private void $$$setupUI$$$() {
    JPanel contentPanel = new JPanel();
    myContentPanel = contentPanel;
    contentPanel.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    // The spacer sits in the second row of the right column, below the settings cards.
    contentPanel.add(new Spacer(), new GridConstraints(1, 1, 1, 1, 0, 2, 1, 6, null, null, null));

    JPanel langListPanel = new JPanel();
    myLangListPanel = langListPanel;
    langListPanel.setLayout(new BorderLayout(0, 0));
    // The language list spans both rows of the left column.
    contentPanel.add(langListPanel, new GridConstraints(0, 0, 2, 1, 0, 3, 7, 3, null, null, null));

    JPanel langDependentSettingsPanel = new JPanel();
    myLangDependentSettingsPanel = langDependentSettingsPanel;
    langDependentSettingsPanel.setLayout(new CardLayout(0, 0));
    contentPanel.add(langDependentSettingsPanel, new GridConstraints(0, 1, 1, 1, 0, 3, 3, 3, null, null, null));
  }

  public JComponent $$$getRootComponent$$$() {
    return myContentPanel;
  }
}
