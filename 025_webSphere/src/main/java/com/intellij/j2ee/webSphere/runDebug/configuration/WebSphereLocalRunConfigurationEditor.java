/*
 * Edits a local WebSphere server's fields in a run configuration. Reset copies the model's profile
 * path, cell, node and server name into text fields, and apply writes them back trimmed.
 * getLibertyExcludedComponents names the profile, cell and node rows as the ones left out for
 * Liberty. onVersionChanged moves the server name between the two profiles' default names.
 */
package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.j2ee.webSphere.WebSphereBundle;
import com.intellij.j2ee.webSphere.configuration.WebSphereVersion;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.run.configuration.CommonModel;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.Nullable;

/**
 * The local server's page: the profile, cell and node (Full profile only) and the server's name.
 */
public class WebSphereLocalRunConfigurationEditor extends WebSphereRunConfigurationEditorBase {
  private final JTextField myProfile = new JTextField();
  private final JTextField myCell = new JTextField();
  private final JTextField myNode = new JTextField();
  private final JTextField myServer = new JTextField();
  private final JLabel myProfileLabel = new JLabel(WebSphereBundle.message("websphere.editor.profile"));
  private final JLabel myCellLabel = new JLabel(WebSphereBundle.message("websphere.editor.cell"));
  private final JLabel myNodeLabel = new JLabel(WebSphereBundle.message("websphere.editor.node"));

  protected void resetEditorFrom(CommonModel s) {
    // Assumes the run configuration's server model is a WebSphereModel; any other model would
    // throw ClassCastException.
    WebSphereModel model = (WebSphereModel)s.getServerModel();
    myProfile.setText(model.PROFILE_PATH);
    myCell.setText(model.CELL_NAME);
    myNode.setText(model.NODE_NAME);
    myServer.setText(model.SERVER_NAME);
  }

  protected void applyEditorTo(CommonModel s) {
    WebSphereModel model = (WebSphereModel)s.getServerModel();
    // Trimming keeps stray spaces out of the names, which later become path segments under the
    // profile folder.
    model.PROFILE_PATH = myProfile.getText().trim();
    model.CELL_NAME = myCell.getText().trim();
    model.NODE_NAME = myNode.getText().trim();
    model.SERVER_NAME = myServer.getText().trim();
  }

  protected JComponent createEditor() {
    // Zero rows lets GridLayout add as many rows as needed in two columns, so the array below must
    // alternate label and field.
    JPanel panel = new JPanel(new GridLayout(0, 2));
    for (JComponent component : new JComponent[]{myProfileLabel, myProfile, myCellLabel, myCell, myNodeLabel, myNode,
      new JLabel(WebSphereBundle.message("websphere.editor.server")), myServer}) {
      panel.add(component);
    }
    return panel;
  }

  protected JComponent[] getLibertyExcludedComponents() {
    return new JComponent[]{myProfileLabel, myProfile, myCellLabel, myCell, myNodeLabel, myNode};
  }

  /** A Liberty server's default one is defaultServer, a Full profile's server1: the name follows where it was a default. */
  protected void onVersionChanged(@Nullable ApplicationServer server, @Nullable WebSphereVersion version, boolean isLiberty) {
    String name = myServer.getText().trim();
    // Only an empty name or one of the two defaults is replaced: "server1" becomes "defaultServer"
    // on switching to Liberty, while a custom name such as "appSrv" stays as it is.
    if (name.isEmpty() || name.equals("server1") || name.equals("defaultServer")) myServer.setText(isLiberty ? "defaultServer" : "server1");
  }
}
