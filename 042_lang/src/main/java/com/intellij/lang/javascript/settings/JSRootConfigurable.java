/*
 * Connects the project's JavaScript settings page to its stored values: language level, strict
 * preference, type-based completion and, for the Flow level, the Flow service settings. The page
 * lazily creates a JSRootConfigurationPanel. reset copies stored values into it, isModified
 * compares the two, and apply writes the panel back to JSRootConfiguration and
 * FlowJSSettingsManager. isModified, apply, reset and the search task all use the panel, so they
 * expect the UI to exist between createComponent and disposeUIResources.
 */
package com.intellij.lang.javascript.settings;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.dialects.JSLanguageLevel;
import com.intellij.lang.javascript.flow.FlowJSServerService;
import com.intellij.lang.javascript.flow.FlowJSSettings;
import com.intellij.lang.javascript.flow.FlowJSSettingsManager;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSRootConfigurable implements SearchableConfigurable {

  public static final String ID = "Settings.JavaScript";

  private final JSRootConfiguration myRootConfiguration;
  private final Project myProject;
  /**
   * Assigned when UI was successfully created.
   */
  private JSRootConfigurationPanel myMainPanel;

  public JSRootConfigurable(@NotNull Project project) {
    myRootConfiguration = JSRootConfiguration.getInstance(project);
    myProject = project;
  }

  @Override
  @Nls
  public String getDisplayName() {
    return JSBundle.message("settings.javascript.root.configurable.name");
  }

  @Override
  public String getHelpTopic() {
    return getId();
  }

  @Override
  public JComponent createComponent() {
    return getMainPanel();
  }

  @Override
  public boolean isModified() {
    final JSLanguageLevel languageLevelFromSettings = myRootConfiguration.getStoredLanguageLevel();
    final JSLanguageLevel selectedLanguageLevel = myMainPanel.getLanguageLevel();

    // Flow settings count only when the stored level is FLOW. For any other stored level, edits in
    // the Flow section alone do not mark the page modified, though selecting FLOW in the combo
    // does through the level comparison.
    if (languageLevelFromSettings != null && languageLevelFromSettings == JSLanguageLevel.FLOW) {
      FlowJSSettings settings = myMainPanel.getFlowPanel().getFlowSettings();
      FlowJSSettings settingsFromStorage = FlowJSSettingsManager.getInstance(myProject).getFlowSettings();
      return !settings.equals(settingsFromStorage) || !selectedLanguageLevel.equals(languageLevelFromSettings)
             || (myRootConfiguration.getPreferStrict() != myMainPanel.isPreferStrict())
             || myRootConfiguration.isOnlyTypeBasedCompletion() != myMainPanel.getOnlyTypeBasedCompletion();
    }


    // A missing stored level is treated as DEFAULT. If nothing is stored, DEFAULT is selected and
    // the checkboxes are unchanged, the result is false. If nothing is stored and another level is
    // selected, the result is true.
    return (languageLevelFromSettings == null && !selectedLanguageLevel.equals(JSLanguageLevel.DEFAULT))
           || languageLevelFromSettings != null && !selectedLanguageLevel.equals(languageLevelFromSettings)
           || (myRootConfiguration.getPreferStrict() != myMainPanel.isPreferStrict())
           || (myRootConfiguration.isOnlyTypeBasedCompletion() != myMainPanel.getOnlyTypeBasedCompletion());
  }

  @Override
  public void apply() throws ConfigurationException {
    JSLanguageLevel selectedLanguageLevel = myMainPanel.getLanguageLevel();
    // These three values are stored before the Flow check below, so if that check throws, they
    // stay saved while the Flow settings keep their old values.
    myRootConfiguration.storeLanguageLevelAndUpdateCaches(selectedLanguageLevel);
    myRootConfiguration.storePreferStrict(myMainPanel.isPreferStrict());
    myRootConfiguration.storeOnlyTypeBasedCompletion(myMainPanel.getOnlyTypeBasedCompletion());

    if (selectedLanguageLevel == JSLanguageLevel.FLOW) {
      FlowJSSettings newSettings = myMainPanel.getFlowPanel().getFlowSettings();

      if (newSettings.isEnabled()) {
        // check if flow service can start
        if (!FlowJSServerService.isFlowServerAvailable(newSettings.getFlowExecutablePath(), myProject)) {
          // Throwing stops apply here, before the Flow settings are stored or the service is
          // restarted.
          throw new ConfigurationException(JSBundle.message("js.flow.enable.flow.service.error"));
        }
      }

      FlowJSSettingsManager flowSettings = FlowJSSettingsManager.getInstance(myProject);
      flowSettings.setFlowSettings(newSettings);
      FlowJSServerService service = FlowJSServerService.getService(myProject);
      // No restart is attempted when the project has no Flow service instance.
      if (service != null) {
        service.restartService();
      }

      // Restarting the daemon re-runs highlighting so open files reflect the new Flow settings.
      DaemonCodeAnalyzer.getInstance(myProject).restart();
    }
  }

  @Override
  public void reset() {
    JSLanguageLevel languageLevelFromSettings = myRootConfiguration.getStoredLanguageLevel();
    // This is the same DEFAULT fallback isModified uses, so a freshly reset page reads as
    // unmodified.
    if (languageLevelFromSettings == null) languageLevelFromSettings = JSLanguageLevel.DEFAULT;
    myMainPanel.setLanguageLevel(languageLevelFromSettings);

    boolean preferStrict = myRootConfiguration.getPreferStrict();
    myMainPanel.setPreferStrict(preferStrict);

    boolean simplerCompletion = myRootConfiguration.isOnlyTypeBasedCompletion();
    myMainPanel.setOnlyTypeBasedCompletion(simplerCompletion);


    FlowJSSettings flowSettings = FlowJSSettingsManager.getInstance(myProject).getFlowSettings();
    // Flow values are loaded whatever the level, so the hidden Flow section is already filled if
    // the user later picks FLOW.
    myMainPanel.getFlowPanel().setFlowSettings(flowSettings);
  }

  @Override
  public void disposeUIResources() {
    // Dropping the panel makes the next getMainPanel call build a new one.
    myMainPanel = null;
  }

  /**
   * Creates and returns main panel for this configurable if it does not exist yet. Reuses already created panel otherwise.
   *
   * @return main panel for this configurable
   */
  @NotNull
  public JPanel getMainPanel() {
    if (myMainPanel == null) {
      myMainPanel = new JSRootConfigurationPanel(myProject);
    }
    return myMainPanel.getPanel();
  }

  @NotNull
  @Override
  public String getId() {
    return ID;
  }

  @Nullable
  @Override
  public Runnable enableSearch(String option) {
    // When the search text contains flow in any case and the page is on screen, the task opens the
    // language-version dropdown. For example, "Flow executable" opens it, while "strict" does
    // nothing.
    return () -> {
      if (option != null && StringUtil.containsIgnoreCase(option, "flow") && myMainPanel.getPanel().isShowing()) {
        myMainPanel.myJSLanguageVersion.showPopup();
      }
    };
  }
}
