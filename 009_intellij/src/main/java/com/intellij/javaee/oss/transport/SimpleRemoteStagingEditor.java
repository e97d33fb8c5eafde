/*
 * Shows two labelled text fields in a two-by-two grid: the staging folder as this machine reaches
 * it and the server's path of that folder. resetEditorFrom fills them from the model, and
 * applyEditorTo writes their trimmed text back.
 */
package com.intellij.javaee.oss.transport;

import com.intellij.javaee.transport.TransportTarget;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Where a remote server's deployments are staged: the staging folder as this machine reaches it, and the server's path
 * of that folder.
 */
public class SimpleRemoteStagingEditor {
  private final JTextField myStagingPath = new JTextField();
  private final JTextField myStagingRemotePath = new JTextField();
  private final JPanel myPanel = new JPanel(new GridLayout(2, 2));

  public SimpleRemoteStagingEditor() {
    myPanel.add(new JLabel("Staging folder:"));
    myPanel.add(myStagingPath);
    myPanel.add(new JLabel("Staging folder on the server:"));
    myPanel.add(myStagingRemotePath);
  }

  public JPanel getMainPanel() {
    return myPanel;
  }

  public JComponent $$$getRootComponent$$$() {
    return myPanel;
  }

  public void resetEditorFrom(SimpleRemoteServerModel model) {
    String path = model.getTransportStagingTarget().getPath();
    // A target with no path is shown as an empty field.
    myStagingPath.setText(path == null ? "" : path);
    myStagingRemotePath.setText(model.getStagingRemotePath());
  }

  public void applyEditorTo(SimpleRemoteServerModel model) {
    // A new target keeps the model's host id and takes only the edited path, so the model's
    // previous target object is not changed.
    TransportTarget target = new TransportTarget();
    target.setHostId(model.getTransportStagingTarget().getHostId());
    target.setPath(myStagingPath.getText().trim());
    model.setTransportStagingTarget(target);
    model.setStagingRemotePath(myStagingRemotePath.getText().trim());
  }
}
