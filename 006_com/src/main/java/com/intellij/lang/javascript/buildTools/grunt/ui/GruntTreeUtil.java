/*
 * Static helpers that map Swing tree selections to Grunt data, first from a path to its node and
 * then from that node to a runnable task.
 */
package com.intellij.lang.javascript.buildTools.grunt.ui;

import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTask;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntfileStructure;
import com.intellij.util.ObjectUtils;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GruntTreeUtil {

  private GruntTreeUtil(){}

  @Nullable
  public static DefaultMutableTreeNode toNode(@Nullable TreePath path) {
    // A null path, or a last component that is not a DefaultMutableTreeNode, yields null.
    if(path == null) return null;
    return ObjectUtils.tryCast(path.getLastPathComponent(), DefaultMutableTreeNode.class);
  }

  @Nullable
  public static GruntTask findTaskFor(@NotNull DefaultMutableTreeNode node) {
    final Object userObject = node.getUserObject();
    // A Gruntfile node stands for its default task, which may be null. A task node yields its
    // task, and any other user object yields null.
    if (userObject instanceof GruntfileStructure) {
      return ((GruntfileStructure)userObject).findDefaultTask();
    }
    return ObjectUtils.tryCast(userObject, GruntTask.class);
  }
}
