/*
 * Lays out the local run settings page, with a labelled JMX port field above the list of
 * configuration files. getPortField hands the field to the base class. resetEditorFrom and
 * applyEditorTo call the base class first and then move the model's home and configuration files
 * into and out of JettyConfigFilesEditor.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.javaee.oss.jetty.JettyBundle;
import com.intellij.openapi.options.ConfigurationException;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Local run settings: the JMX port and the configuration files Jetty starts with.
 */
public class JettyLocalEditor extends JettyRunSettingsEditor<JettyLocalModel> {
  private final JTextField myPortField = new JTextField(4);
  private final JettyConfigFilesEditor myConfigFilesEditor = new JettyConfigFilesEditor();
  private final JPanel myMainPanel = new JPanel(new BorderLayout());

  public JettyLocalEditor() {
    JPanel port = new JPanel(new BorderLayout());
    // Every ampersand is removed from the bundle text, because a plain JLabel would show it
    // literally.
    port.add(new JLabel(JettyBundle.getText("Form.JettyLocalEditor.jmxPort").replace("&", "")), BorderLayout.WEST);
    port.add(myPortField, BorderLayout.CENTER);
    myMainPanel.add(port, BorderLayout.NORTH);
    myMainPanel.add(myConfigFilesEditor.getMainPanel(), BorderLayout.CENTER);
  }

  protected JTextField getPortField() {
    return myPortField;
  }

  protected void resetEditorFrom(JettyLocalModel model) {
    super.resetEditorFrom(model);
    // A null home is passed on as null, because new File with a null path would throw.
    myConfigFilesEditor.setHome(model.getHome() == null ? null : new File(model.getHome()));
    myConfigFilesEditor.setFiles(model.getConfigFiles());
  }

  protected void applyEditorTo(JettyLocalModel model) throws ConfigurationException {
    super.applyEditorTo(model);
    // Calling the base first means that if it throws ConfigurationException, the model's file list
    // is left unchanged.
    model.setConfigFiles(myConfigFilesEditor.getFiles());
  }

  protected JComponent getEditor() {
    return myMainPanel;
  }
}
