/*
 * Settings page titled "SSH Terminal" that hands UI building, the modification check, apply and
 * reset to an SshConsoleSettingsPanel bound to the project's SshConsoleOptionsProvider. The panel
 * exists only after createComponent, so isModified, apply and reset rely on that call having
 * happened first. The configurable is also the panel's parent disposable; disposeUIResources
 * disposes it, which drops the panel reference.
 */
package com.jetbrains.plugins.remotesdk.console;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class SshConsoleOptionsConfigurable implements SearchableConfigurable, Configurable.NoScroll, Disposable {
  public static final String CONSOLE_SETTINGS_HELP_REFERENCE = "reference.settings.ssh.terminal";

  private SshConsoleSettingsPanel myPanel;
  private final SshConsoleOptionsProvider myOptionsProvider;
  private Project myProject;

  public SshConsoleOptionsConfigurable(Project project) {
    myOptionsProvider = SshConsoleOptionsProvider.getInstance(project);
    myProject = project;
  }

  @NotNull
  public String getId() {
    return "sshConsole";
  }

  public Runnable enableSearch(String option) {
    return null;
  }

  @Nls
  public String getDisplayName() {
    return "SSH Terminal";
  }

  public String getHelpTopic() {
    return CONSOLE_SETTINGS_HELP_REFERENCE;
  }

  public JComponent createComponent() {
    // Passing this as the parent disposable ties the connection form's lifetime to this
    // configurable.
    myPanel = new SshConsoleSettingsPanel(this);
    return myPanel.createPanel(myOptionsProvider);
  }

  public boolean isModified() {
    return myPanel.isModified();
  }

  public void apply() throws ConfigurationException {
    myPanel.apply();
  }

  public void reset() {
    myPanel.reset();
  }

  public void disposeUIResources() {
    Disposer.dispose(this);
  }

  @Override
  public void dispose() {
    myPanel = null;
  }
}
