/*
 * Holds one gulp task listed for a gulpfile: its owning GulpfileStructure, its name and the names
 * of the tasks it depends on, all fixed at construction. Swing tree nodes carry these objects as
 * user objects, and getUserObject gets them back from a node.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.util.ObjectUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.tree.DefaultMutableTreeNode;

import java.util.Collections;
import java.util.List;

/** A task of a gulpfile with the names of the tasks it depends on. */
public class GulpTask {
  private final GulpfileStructure myStructure;
  private final String myName;
  private final List<String> myDependencies;

  public GulpTask(@NotNull GulpfileStructure structure, @NotNull String name, @NotNull List<String> dependencies) {
    myStructure = structure;
    myName = name;
    // A read-only view of the passed list, not a copy, so the caller must not change that list
    // afterwards.
    myDependencies = Collections.unmodifiableList(dependencies);
  }

  @NotNull
  public GulpfileStructure getStructure() {
    return myStructure;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  @NotNull
  public List<String> getDependencies() {
    return myDependencies;
  }

  @Override
  public String toString() {
    // For example, name "build" with dependencies [clean, copy] gives "build[clean, copy]".
    return myName + myDependencies;
  }

  /** The task a tree node holds, or null. */
  @Nullable
  public static GulpTask getUserObject(@Nullable DefaultMutableTreeNode node) {
    // tryCast gives null when the node holds something other than a GulpTask, so a null node and a
    // foreign node give the same result.
    return node != null ? ObjectUtils.tryCast(node.getUserObject(), GulpTask.class) : null;
  }
}
