/*
 * Connects an AjCompilerSettings object to an AjCompilerOptionsPanel in a settings dialog.
 * createComponent builds the panel, reset copies the seven settings fields into it, isModified
 * compares them field by field, and apply writes the panel values back into the settings. The
 * panel exists only between createComponent and disposeUIResources, so the other three methods
 * need createComponent to have run first.
 */
package com.intellij.lang.aspectj.build;

import com.intellij.lang.aspectj.build.config.AjCompilerSettings;
import com.intellij.lang.aspectj.build.ui.AjCompilerOptionsPanel;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class AjCompilerConfigurable implements Configurable {
  private final AjCompilerSettings mySettings;
  private final Project myProject;
  /**
   * Null until createComponent and again after disposeUIResources; isModified, apply and reset use
   * it without a null check.
   */
  private AjCompilerOptionsPanel myOptionsPanel = null;

  public AjCompilerConfigurable(@NotNull AjCompilerSettings settings, @NotNull Project project) {
    mySettings = settings;
    myProject = project;
  }

  @Nls
  public String getDisplayName() {
    // No display name or help topic is supplied; both getters return null.
    return null;
  }

  public String getHelpTopic() {
    return null;
  }

  public JComponent createComponent() {
    // Each call replaces any earlier panel; the new panel is not filled from the settings here,
    // that happens in reset.
    myOptionsPanel = new AjCompilerOptionsPanel(myProject);
    return myOptionsPanel.getComponent();
  }

  public boolean isModified() {
    // Reports a change as soon as any one of the seven panel values differs from the stored one;
    // Comparing.equal also copes with null values on either side.
    return
      !Comparing.equal(myOptionsPanel.getAjcPath(), mySettings.ajcPath) ||
      !Comparing.equal(myOptionsPanel.getHeapSize(), mySettings.heapSize) ||
      !Comparing.equal(myOptionsPanel.getCmdLineParams(), mySettings.cmdLineParams) ||
      !Comparing.equal(myOptionsPanel.isGenerateDebugInfo(), mySettings.debugInfo) ||
      !Comparing.equal(myOptionsPanel.isExplicitAspectPath(), mySettings.explicitAspectPath) ||
      !Comparing.equal(myOptionsPanel.getAspectPathEntries(), mySettings.aspectPath) ||
      !Comparing.equal(myOptionsPanel.isDelegateToJavac(), mySettings.delegateToJavac);
  }

  public void apply() throws ConfigurationException {
    // Writes the same seven fields that reset reads, so apply followed by isModified yields false.
    mySettings.ajcPath = myOptionsPanel.getAjcPath();
    mySettings.heapSize = myOptionsPanel.getHeapSize();
    mySettings.cmdLineParams = myOptionsPanel.getCmdLineParams();
    mySettings.debugInfo = myOptionsPanel.isGenerateDebugInfo();
    mySettings.explicitAspectPath = myOptionsPanel.isExplicitAspectPath();
    mySettings.aspectPath = myOptionsPanel.getAspectPathEntries();
    mySettings.delegateToJavac = myOptionsPanel.isDelegateToJavac();
  }

  public void reset() {
    myOptionsPanel.setAjcPath(mySettings.ajcPath);
    myOptionsPanel.setHeapSize(mySettings.heapSize);
    myOptionsPanel.setCmdLineParams(mySettings.cmdLineParams);
    myOptionsPanel.setGenerateDebugInfo(mySettings.debugInfo);
    myOptionsPanel.setExplicitAspectPath(mySettings.explicitAspectPath);
    myOptionsPanel.setAspectPathEntries(mySettings.aspectPath);
    myOptionsPanel.setDelegateToJavac(mySettings.delegateToJavac);
  }

  public void disposeUIResources() {
    // After this the panel reference is gone, so isModified, apply or reset would throw a
    // NullPointerException until createComponent runs again.
    myOptionsPanel = null;
  }
}
