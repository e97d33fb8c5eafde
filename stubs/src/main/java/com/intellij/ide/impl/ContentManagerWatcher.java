// Stand-in for the host's tool window watcher of tab changes: the stand-in tool window has no view to update.
package com.intellij.ide.impl;

import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.content.ContentManager;

public class ContentManagerWatcher {
  public ContentManagerWatcher(ToolWindow toolWindow, ContentManager contentManager) {
  }
}
