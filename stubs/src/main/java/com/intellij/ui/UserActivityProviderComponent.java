// Stand-in for the host's component that tells of the user's changes.
package com.intellij.ui;

import javax.swing.event.ChangeListener;

public interface UserActivityProviderComponent {
  void addChangeListener(ChangeListener changeListener);

  void removeChangeListener(ChangeListener changeListener);
}
