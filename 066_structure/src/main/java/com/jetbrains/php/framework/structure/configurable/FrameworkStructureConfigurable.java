/*
 * Provides the project-level Framework Integration settings page. The IDE's settings machinery
 * calls createComponent, reset, isModified and apply, and each call is passed on to one settings
 * form. That form is bound to the project's FrameworkStructureProjectSettings instance. Applying
 * also refreshes the framework structure tool window. The static show method opens the page in its
 * own dialog and can preselect a framework and fill in its directory types.
 */
package com.jetbrains.php.framework.structure.configurable;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.framework.structure.ElementType;
import com.jetbrains.php.framework.structure.FrameworkStructureProjectSettings;
import com.jetbrains.php.framework.structure.FrameworkStructureProvider;
import com.jetbrains.php.framework.structure.toolwindow.FrameworkStructureToolWindowFactory;

import java.util.Map;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkStructureConfigurable implements SearchableConfigurable, Configurable.NoScroll {
  private final FrameworkStructureProjectSettings myConfig;
  private final Project myProject;
  /**
   * Built once in the constructor and reused by every reset, isModified and apply call, so the
   * form keeps its state between those calls.
   */
  private FrameworkStructureSettingsForm myForm;

  public FrameworkStructureConfigurable(Project project) {
    myProject = project;
    myConfig = FrameworkStructureProjectSettings.getInstance(project);
    myForm = new FrameworkStructureSettingsForm(myProject);
  }

  @NotNull
  public String getId() {
    // Used by the settings framework to identify this page, so it should stay stable.
    return "Configurable.PHP.FrameworkIntegration";
  }

  @Nls
  public String getDisplayName() {
    return "Framework Integration";
  }

  public String getHelpTopic() {
    return "settings.framework.integration";
  }

  public JComponent createComponent() {
    return myForm.getContentPane();
  }

  public boolean isModified() {
    return myForm.isModified(myConfig);
  }

  /**
   * The form writes all values into the shared project settings before the tool window is
   * refreshed, so the tool window reads the new state.
   */
  public void apply() throws ConfigurationException {
    myForm.apply(myConfig);
    FrameworkStructureToolWindowFactory.refreshToolwindowState(myProject);
  }

  public void reset() {
    myForm.reset(myConfig);
  }

  public void disposeUIResources() {
    myForm = null;
  }

  public Runnable enableSearch(String option) {
    return null;
  }

  /**
   * When frameworkToSet is null no initialization runs and types is ignored, so the dialog shows
   * the stored settings. Otherwise the runnable selects that provider and loads types into its
   * table, which then reports itself modified.
   */
  public static void show(@NotNull Project project, @Nullable final FrameworkStructureProvider frameworkToSet, @NotNull final Map<VirtualFile, ElementType> types) {
    final FrameworkStructureConfigurable configurable = new FrameworkStructureConfigurable(project);
    Runnable initialization = null;
    if (frameworkToSet != null) {
      initialization = new Runnable() {
        public void run() {
          configurable.myForm.setFrameworkData(frameworkToSet, types);
        }
      };
    }
    ShowSettingsUtil.getInstance().editConfigurable(project, configurable, initialization);
  }
}
