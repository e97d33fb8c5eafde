/*
 * Shows project files as a tree table with an editable String column of remote URLs, filtered to
 * directories plus files that JsFileUtil counts as HTML or JavaScript.
 */
package com.intellij.javascript.debugger.execution;

import com.intellij.javascript.debugger.JSDebuggerBundle;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileFilter;
import com.intellij.util.ui.tree.AbstractFileTreeTable;
import com.jetbrains.javascript.debugger.JsFileUtil;

import org.jetbrains.annotations.NotNull;

public class LocalFileMappingTree extends AbstractFileTreeTable<String> {
  public LocalFileMappingTree(@NotNull Project project) {
    super(project, String.class, JSDebuggerBundle.message("column.title.remote.url"), new VisibleNodeFileFilter(), true);
  }

  @Override
  protected boolean isValueEditableForFile(VirtualFile virtualFile) {
    // Any visible node, directories included, accepts a typed URL.
    return true;
  }

  private static class VisibleNodeFileFilter implements VirtualFileFilter {
    @Override
    public boolean accept(VirtualFile file) {
      // Directories pass so that HTML or JavaScript files nested inside them stay reachable in the
      // tree.
      return file.isDirectory() || JsFileUtil.isHtmlOrJavaScript(file);
    }
  }
}
