package com.intellij.javaee.run.execution.update;

import javax.swing.Icon;

/**
 * Updates a running application (the "update" action of a run).
 */
public abstract class RunningApplicationUpdater {
  public abstract String getDescription();

  public abstract String getShortName();

  public abstract Icon getIcon();

  public abstract void performUpdate();
}
