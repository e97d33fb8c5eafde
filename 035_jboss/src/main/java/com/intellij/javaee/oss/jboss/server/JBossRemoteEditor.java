/*
 * Shows a remote JBoss model's settings in a form and writes them back: resetEditorFrom fills
 * every field from the model, and applyEditorTo parses and copies them in the same order, handing
 * the domain flag and server group to a remote operating-mode panel.
 */
package com.intellij.javaee.oss.jboss.server;

import com.intellij.javaee.oss.jboss.JBossBundle;
import com.intellij.javaee.oss.server.JavaeeRunSettingsEditor;
import com.intellij.javaee.transport.TransportTarget;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.util.ui.FormBuilder;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Remote run settings: credentials, the JNDI port (up to 6) and management port (AS 7 / WildFly), the operating mode
 * and the staging folder (as this machine reaches it) with the server's path of it.
 */
class JBossRemoteEditor extends JavaeeRunSettingsEditor<JBossRemoteModel> {
  private final JTextField myUsername = new JTextField();
  private final JPasswordField myPassword = new JPasswordField();
  private final JTextField myJndiPort = new JTextField();
  private final JTextField myManagementPort = new JTextField();
  private final JTextField myStagingPath = new JTextField();
  private final JTextField myStagingRemotePath = new JTextField();
  private final JBossOperatingModePanel myOperatingModePanel = new JBossOperatingModePanel(false);
  /**
   * Rows appear in this order, with the operating-mode row between the ports and the staging
   * paths; the panel is built once, with the editor.
   */
  private final JComponent myPanel = FormBuilder.createFormBuilder()
    .addLabeledComponent(JBossBundle.getText("JBossRemoteEditor.username"), myUsername)
    .addLabeledComponent(JBossBundle.getText("JBossRemoteEditor.password"), myPassword)
    .addLabeledComponent(JBossBundle.getText("JBossRemoteEditor.jndi.port"), myJndiPort)
    .addLabeledComponent(JBossBundle.getText("JBossRemoteEditor.management.port"), myManagementPort)
    .addComponent(myOperatingModePanel.$$$getRootComponent$$$())
    .addLabeledComponent(JBossBundle.getText("JBossRemoteEditor.staging.path"), myStagingPath)
    .addLabeledComponent(JBossBundle.getText("JBossRemoteEditor.staging.remote.path"), myStagingRemotePath)
    .getPanel();

  JBossRemoteEditor() {
    super(JBossIntegration.getInstance());
  }

  protected JComponent getEditor() {
    return myPanel;
  }

  protected void resetEditorFrom(JBossRemoteModel model) {
    myUsername.setText(model.USERNAME);
    myPassword.setText(model.PASSWORD);
    // Ports show as plain decimal text, which parsePort reads back.
    myJndiPort.setText(String.valueOf(model.JNDI_PORT));
    myManagementPort.setText(String.valueOf(model.MANAGEMENT_PORT));
    myOperatingModePanel.resetEditorFrom(model);
    myStagingPath.setText(model.getTransportStagingTarget().getPath());
    myStagingRemotePath.setText(model.getStagingRemotePath());
  }

  protected void applyEditorTo(JBossRemoteModel model) throws ConfigurationException {
    model.USERNAME = myUsername.getText();
    // The password field hands out a char array, turned into the String the model keeps.
    model.PASSWORD = new String(myPassword.getPassword());
    // A port that does not parse throws here, after USERNAME and PASSWORD are already written,
    // leaving the remaining settings as they were.
    model.JNDI_PORT = parsePort(myJndiPort);
    model.MANAGEMENT_PORT = parsePort(myManagementPort);
    myOperatingModePanel.applyEditorTo(model);
    // A new target replaces the model's, holding only the trimmed local staging path.
    TransportTarget target = new TransportTarget();
    target.setPath(myStagingPath.getText().trim());
    model.setTransportStagingTarget(target);
    model.setStagingRemotePath(myStagingRemotePath.getText().trim());
  }

  private static int parsePort(JTextField field) throws ConfigurationException {
    try {
      // Surrounding blanks are trimmed first, so " 9990 " gives 9990; no range is checked, so any
      // int, negative ones too, is taken.
      return Integer.parseInt(field.getText().trim());
    }
    catch (NumberFormatException e) {
      // The message shows the text as typed, e.g. "99x9".
      throw new ConfigurationException(JBossBundle.getText("JBossRemoteEditor.error.port", field.getText()));
    }
  }
}
