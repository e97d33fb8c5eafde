/*
 * Top node of the scripts tree, labelled <root> and auto-expanded. The connection is checked
 * before the scripts, so "Not connected" wins even when entries exist. While the debugger is not
 * connected or no scripts are loaded, it shows one plain message row instead of the script
 * entries.
 */
package com.jetbrains.javascript.debugger.scripts;

import com.intellij.ide.browsers.WebBrowser;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.util.io.socketConnection.ConnectionStatus;

import org.jetbrains.annotations.Nullable;

class RootScriptsNode extends FileNode {
  RootScriptsNode(JSDebugProcess<?> debugProcess, FileInfo fileInfo, @Nullable NodeDescriptor parentDescriptor) {
    super("<root>", fileInfo, debugProcess, parentDescriptor);
  }

  @Override
  public boolean isAutoExpandNode() {
    return true;
  }

  @Override
  protected SimpleNode[] buildChildren() {
    if (debugProcess.getConnection().getState().getStatus() != ConnectionStatus.CONNECTED) {
      return formatMessage("Not connected", "to");
    }
    else if (!fileInfo.hasChildren()) {
      return formatMessage("No scripts loaded", "by");
    }
    else {
      return super.buildChildren();
    }
  }

  private SimpleNode[] formatMessage(String baseMessage, String s) {
    WebBrowser browser = debugProcess.getConnection().getBrowser();
    // With a known browser the message names it, as in "Not connected to" followed by the browser
    // name; otherwise the base text stands alone.
    final String message = browser == null ? baseMessage : baseMessage + ' ' + s + ' ' + browser.getName();
    return new SimpleNode[]{
      new SimpleNode(this) {
        {
          // The text is set in the instance initializer on the template presentation, and the row
          // never has children.
          this.getTemplatePresentation().addText(message, SimpleTextAttributes.REGULAR_ATTRIBUTES);
        }

        @Override
        public SimpleNode[] getChildren() {
          return NO_CHILDREN;
        }
      }
    };
  }
}
