// Stand-in for the host's watcher of edits in a panel: registration is accepted, no activity is reported.
package com.intellij.ui;

import javax.swing.JComponent;

public class UserActivityWatcher {
  public void register(JComponent parentComponent) {
  }

  public void addUserActivityListener(UserActivityListener listener) {
  }
}
