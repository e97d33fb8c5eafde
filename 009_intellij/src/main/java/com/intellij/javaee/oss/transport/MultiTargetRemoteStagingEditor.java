package com.intellij.javaee.oss.transport;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Where a remote server's deployments are staged: a folder per target of the server kind (such as its web
 * applications and its context files), reached from this machine (a mounted folder of the remote host).
 */
public class MultiTargetRemoteStagingEditor {
  private final String[] myTargets;
  private final JTextField[] myPaths;
  private final JPanel myPanel;

  public MultiTargetRemoteStagingEditor(String... targets) {
    myTargets = targets;
    myPaths = new JTextField[targets.length];
    myPanel = new JPanel(new GridLayout(targets.length, 2));
    for (int i = 0; i < targets.length; i++) {
      myPanel.add(new JLabel(targets[i]));
      myPanel.add(myPaths[i] = new JTextField());
    }
  }

  public void resetEditorFrom(Model model) {
    for (int i = 0; i < myTargets.length; i++) {
      String path = model.getStagingPath(myTargets[i]);
      myPaths[i].setText(path == null ? "" : path);
    }
  }

  public void applyEditorTo(Model model) {
    for (int i = 0; i < myTargets.length; i++) model.setStagingPath(myTargets[i], myPaths[i].getText().trim());
  }

  public JComponent $$$getRootComponent$$$() {
    return myPanel;
  }

  /** A remote server model that stages its deployments in a folder per target. */
  public interface Model {
    String getStagingPath(String target);

    void setStagingPath(String target, String path);
  }

  /** Makes the staging editors of a server kind's targets. */
  public static class Provider {
    private final String[] myTargets;

    public Provider(String... targets) {
      myTargets = targets;
    }

    public MultiTargetRemoteStagingEditor createEditor() {
      return new MultiTargetRemoteStagingEditor(myTargets);
    }
  }
}
