/*
 * Base type for one way of bringing a running server application up to date. Each policy is
 * identified by the id its subclass passes to the constructor and gives a display description. The
 * three availability checks default to off on frame deactivation, on for every executor and on for
 * every configuration, and subclasses narrow them. runUpdate performs the update for a project,
 * server instance and process handler.
 */
package com.intellij.javaee.run.execution.update;

import com.intellij.execution.Executor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class UpdatingPolicy {
  private final String myId;

  protected UpdatingPolicy(final String id) {
    myId = id;
  }

  public abstract String getDescription();

  public boolean isAvailableOnFrameDeactivation() {
    return false;
  }

  public boolean isAvailableForExecutor(@NotNull final Executor executor) {
    return true;
  }

  public boolean isAvailableForConfiguration(@NotNull CommonModel commonModel) {
    return true;
  }

  public String getId() {
    return myId;
  }

  /**
   * The executor may be null. onFrameDeactivation tells the policy whether the update was
   * triggered by the IDE frame losing focus.
   */
  public abstract void runUpdate(@NotNull Project project, @Nullable Executor parent, @NotNull J2EEServerInstance serverInstance,
                                 @NotNull ProcessHandler processHandler, boolean onFrameDeactivation);
}
