/*
 * Base editor for Jetty run settings that binds a text field supplied by the subclass to the
 * model's JNDI_PORT.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.javaee.oss.jetty.JettyBundle;
import com.intellij.javaee.oss.server.JavaeeRunSettingsEditor;
import com.intellij.openapi.options.ConfigurationException;

import javax.swing.JTextField;

public abstract class JettyRunSettingsEditor<T extends JettyServerModel> extends JavaeeRunSettingsEditor<T> {
  public JettyRunSettingsEditor() {
    super(JettyIntegration.getInstance());
  }

  protected void resetEditorFrom(T model) {
    getPortField().setText(String.valueOf(model.JNDI_PORT));
  }

  protected void applyEditorTo(T model) throws ConfigurationException {
    try {
      // Any non-integer text, including empty text, is rejected here; zero and negative values
      // pass and are caught by checkConfiguration.
      model.JNDI_PORT = Integer.parseInt(getPortField().getText());
    }
    catch (NumberFormatException e) {
      throw new ConfigurationException(JettyBundle.getText("JettyRunSettingsEditor.error.jmx"));
    }
  }

  protected abstract JTextField getPortField();
}
