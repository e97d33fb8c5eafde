// Stand-in for the host's drag-and-drop manager: registrations are accepted, no drag ever starts.
package com.intellij.ide.dnd;

import javax.swing.JComponent;

public class DnDManager {
  private static final DnDManager ourInstance = new DnDManager();

  public static DnDManager getInstance() {
    return ourInstance;
  }

  public void registerTarget(DnDTarget target, JComponent component) {
  }

  public void registerSource(DnDSource source, JComponent component) {
  }
}
