/*
 * Project settings page for composer that creates a ComposerPathForm lazily and forwards
 * isModified, apply and reset to it, using the project's ComposerDataService. Until
 * createComponent has run, the page reports no changes, and apply and reset do nothing.
 */
package com.jetbrains.php.composer;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.PhpBundle;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * NoScroll marks the page so the settings dialog does not wrap it in a scroll pane.
 */
public class ComposerConfigurable implements SearchableConfigurable, Configurable.NoScroll {
  @NotNull
  private final Project myProject;
  private final ComposerDataService myService;
  private ComposerPathForm myForm;

  public ComposerConfigurable(@NotNull Project project) {
    myProject = project;
    // Fetched once and passed to every form call.
    myService = ComposerDataService.getInstance(project);
  }

  @NotNull
  @Override
  public String getId() {
    return "reference.webide.settings.project.settings.php.composer";
  }

  @Nullable
  @Override
  public Runnable enableSearch(String option) {
    // null means no action is offered to highlight a searched option.
    return null;
  }

  @Nls
  @Override
  public String getDisplayName() {
    return PhpBundle.message("framework.composer.configurable.title");
  }

  @Nullable
  @Override
  public String getHelpTopic() {
    return "settings.php.composer";
  }

  @Nullable
  @Override
  public JComponent createComponent() {
    if (myForm == null) {
      // Built once and reused on later calls; unlike the dialog, it passes null instead of a
      // Runnable.
      myForm = new ComposerPathForm(myProject, null, true);
    }
    return myForm.getContentPane();
  }

  @Override
  public boolean isModified() {
    if (myForm == null) {
      return false;
    }
    return myForm.isModified(myService);
  }

  @Override
  public void apply() throws ConfigurationException {
    if (myForm != null) {
      myForm.apply(myService);
    }
  }

  @Override
  public void reset() {
    if (myForm != null) {
      myForm.reset(myService);
    }
  }

  @Override
  public void disposeUIResources() {
  }
}
