package com.intellij.javaee.oss.server;

import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;

import javax.swing.JComponent;

/**
 * The server tab of an app-server run configuration: edits the configuration's server model through the subclass.
 */
public abstract class JavaeeRunSettingsEditor<T extends ServerModel> extends SettingsEditor<CommonModel> {
  private final JavaeeIntegration myIntegration;

  protected JavaeeRunSettingsEditor(JavaeeIntegration integration) {
    myIntegration = integration;
  }

  public JavaeeIntegration getIntegration() {
    return myIntegration;
  }

  @SuppressWarnings("unchecked")
  protected final void resetEditorFrom(CommonModel configuration) {
    resetEditorFrom((T)configuration.getServerModel());
  }

  @SuppressWarnings("unchecked")
  protected final void applyEditorTo(CommonModel configuration) throws ConfigurationException {
    applyEditorTo((T)configuration.getServerModel());
  }

  protected final JComponent createEditor() {
    return getEditor();
  }

  /** The server's log files have changed; the settings list no log files, so there is nothing to update. */
  protected void fireLogFilesChanged() {
  }

  /** The port in the field; a text that is no number fails with the message. */
  protected static int getPort(javax.swing.JTextField field, String message) throws ConfigurationException {
    try {
      return Integer.parseInt(field.getText().trim());
    }
    catch (NumberFormatException e) {
      throw new ConfigurationException(message);
    }
  }

  protected abstract void resetEditorFrom(T model);

  protected abstract void applyEditorTo(T model) throws ConfigurationException;

  protected abstract JComponent getEditor();
}
