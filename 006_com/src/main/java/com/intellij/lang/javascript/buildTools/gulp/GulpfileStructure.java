package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The tasks gulp listed for one gulpfile, in the order listed. */
public class GulpfileStructure {
  private final VirtualFile myGulpfile;
  private List<GulpTask> myTasks = Collections.emptyList();

  public GulpfileStructure(@NotNull VirtualFile gulpfile) {
    myGulpfile = gulpfile;
  }

  @NotNull
  public VirtualFile getGulpfile() {
    return myGulpfile;
  }

  @NotNull
  public List<GulpTask> getTasks() {
    return myTasks;
  }

  public void setTasks(@NotNull List<GulpTask> tasks) {
    myTasks = Collections.unmodifiableList(new ArrayList<>(tasks));
  }

  @NotNull
  public List<String> getTaskNames() {
    List<String> names = new ArrayList<>();
    for (GulpTask task : myTasks) names.add(task.getName());
    return names;
  }
}
