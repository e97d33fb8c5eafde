package com.intellij.javascript.debugger.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.Navigatable;
import com.intellij.util.Url;

import java.util.List;

/**
 * Maps local files to the URLs the debugged page loads them from, and back.
 */
public interface DebuggableFileFinder {
  boolean isDebuggable(VirtualFile file, Project project);

  List<Url> getRemoteUrls(VirtualFile file);

  VirtualFile findFile(Url url, Project project);

  Navigatable findNavigatable(Url url, Project project);

  boolean showNonDebuggableFileNotification(VirtualFile file);
}
