/*
 * Provides a project-level Blade settings page that builds a BladeSettingsForm on demand and moves
 * values between it and the project's BladeInjectionMappingService. The form exists only between
 * createComponent and disposeUIResources, and while it is absent isModified, apply and reset do
 * nothing.
 */
package com.jetbrains.php.blade.ui;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.blade.BladeBundle;
import com.jetbrains.php.blade.injection.BladeInjectionMappingService;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BladeConfigurable implements SearchableConfigurable {
  private final Project myProject;
  /**
   * Null before createComponent runs and again after disposeUIResources, which is why each
   * form-using method checks it first.
   */
  private BladeSettingsForm myForm;

  public BladeConfigurable(Project project) {
    myProject = project;
  }

  @NonNls
  @NotNull
  @Override
  public String getId() {
    return "Configurable.PHP.Blade";
  }

  @Nullable
  @Override
  public Runnable enableSearch(String option) {
    return null;
  }

  @Nls
  @Override
  public String getDisplayName() {
    return BladeBundle.message("language.name");
  }

  @Nullable
  @Override
  public String getHelpTopic() {
    return null;
  }

  @Nullable
  @Override
  public JComponent createComponent() {
    myForm = new BladeSettingsForm();
    return myForm.createComponent();
  }

  @Override
  public boolean isModified() {
    if (myForm == null) {
      return false;
    }
    // The service is looked up for this project on every call, so the comparison always uses its
    // current state.
    return myForm.isModified(BladeInjectionMappingService.getInstance(myProject));
  }

  @Override
  public void apply() throws ConfigurationException {
    if (myForm != null) {
      myForm.apply(BladeInjectionMappingService.getInstance(myProject));
    }
  }

  @Override
  public void reset() {
    if (myForm != null) {
      myForm.reset(BladeInjectionMappingService.getInstance(myProject));
    }
  }

  @Override
  public void disposeUIResources() {
    // Once the form is dropped, isModified reports false and apply and reset do nothing until
    // createComponent builds a new form.
    myForm = null;
  }
}
