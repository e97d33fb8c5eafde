/*
 * Ties a gulpfile to the tasks last set for it. Code that holds the structure sees the new tasks
 * once setTasks replaces the list, and tree nodes carry the structure as a user object.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ObjectUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.tree.DefaultMutableTreeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The tasks gulp listed for one gulpfile, in the order listed. */
public class GulpfileStructure {
  private final VirtualFile myGulpfile;
  /**
   * Empty until setTasks is called, so getTasks never returns null.
   */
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
    // Copied, then wrapped, so later changes to the caller's list do not show here.
    myTasks = Collections.unmodifiableList(new ArrayList<>(tasks));
  }

  @NotNull
  public List<String> getTaskNames() {
    List<String> names = new ArrayList<>();
    // A new list on each call, in the same order as the tasks.
    for (GulpTask task : myTasks) names.add(task.getName());
    return names;
  }

  /** The gulpfile structure a tree node holds, or null. */
  @Nullable
  public static GulpfileStructure getUserObject(@Nullable DefaultMutableTreeNode node) {
    // Gives null both for a null node and for a node holding something else.
    return node != null ? ObjectUtils.tryCast(node.getUserObject(), GulpfileStructure.class) : null;
  }
}
