/*
 * Represents one target of a multi-task, keeping its owning task and the bare target name beside
 * the combined name.
 */
package com.intellij.lang.javascript.buildTools.grunt.structure;

import org.jetbrains.annotations.NotNull;

/** One target of a core task; grunt runs it as "task:target". */
public class GruntTargetTask extends GruntTask {
  private final GruntCoreTask myCoreTask;
  private final String myTargetName;

  public GruntTargetTask(@NotNull GruntCoreTask coreTask, @NotNull String targetName) {
    // The combined name: core "concat" with target "dist" gives "concat:dist".
    super(coreTask.getStructure(), coreTask.getName() + ":" + targetName);
    myCoreTask = coreTask;
    myTargetName = targetName;
  }

  @NotNull
  public GruntCoreTask getCoreTask() {
    return myCoreTask;
  }

  @NotNull
  public String getTargetName() {
    return myTargetName;
  }
}
