package com.intellij.lang.javascript.buildTools.grunt.ui;

import com.intellij.lang.javascript.buildTools.grunt.GruntUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.tabs.TabInfo;

import org.jetbrains.annotations.NotNull;

/**
 * One gruntfile's tab in the Grunt tool window: its task tree, titled with the gruntfile's path relative to the project.
 */
public class GruntfileTabHolder {
  private final GruntTaskTree myTaskTree;
  private final TabInfo myTabInfo;

  public GruntfileTabHolder(@NotNull Project project, @NotNull VirtualFile gruntfile, @NotNull GruntToolWindowPanel mainPanel) {
    myTaskTree = new GruntTaskTree(mainPanel, gruntfile);
    myTabInfo = new TabInfo(ScrollPaneFactory.createScrollPane(myTaskTree.getComponent()));
    myTabInfo.setText(GruntUtil.getRelativePath(project, gruntfile));
  }

  @NotNull
  public TabInfo getTabInfo() {
    return myTabInfo;
  }

  @NotNull
  public GruntTaskTree getTaskTree() {
    return myTaskTree;
  }
}
