/*
 * Shows a FileInfo tree as nodes of a tree view. Each node takes its icon, weight and leaf state
 * from its FileInfo, and buildChildren wraps the FileInfo children in new nodes. Double-click or
 * Enter on a file opens its source in the editor.
 */
package com.jetbrains.javascript.debugger.scripts;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.Navigatable;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.CachingSimpleNode;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTree;
import com.intellij.util.Url;

import java.awt.event.InputEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.Script;

public class FileNode extends CachingSimpleNode {
  private final String name;
  protected final FileInfo fileInfo;
  protected final JSDebugProcess<?> debugProcess;

  public FileNode(String name, @NotNull FileInfo fileInfo, JSDebugProcess<?> debugProcess, @Nullable NodeDescriptor parentDescriptor) {
    super(debugProcess.getSession().getProject(), parentDescriptor);

    this.name = name;
    this.fileInfo = fileInfo;
    this.debugProcess = debugProcess;
  }

  @Override
  protected void update(PresentationData presentation) {
    presentation.addText(name, SimpleTextAttributes.REGULAR_ATTRIBUTES);
    presentation.setIcon(fileInfo.getIcon());
  }

  @Override
  public boolean isAlwaysLeaf() {
    return fileInfo.isFile();
  }

  @Override
  public int getWeight() {
    return fileInfo.getWeight();
  }

  @Override
  @NotNull
  public Object[] getEqualityObjects() {
    // Nodes compare equal by URL alone, whatever their display name.
    return new Object[]{fileInfo.getUrl()};
  }

  @NotNull
  public FileInfo getFileInfo() {
    return fileInfo;
  }

  @Override
  protected SimpleNode[] buildChildren() {
    FileInfo[] children = fileInfo.getChildren();
    if (children.length == 0) {
      return NO_CHILDREN;
    }

    SimpleNode[] nodes = new SimpleNode[children.length];
    int index = 0;
    StringBuilder nameBuilder = new StringBuilder();
    for (FileInfo child : children) {
      nameBuilder.append(child.getName());
      FileInfo singleChild;
      // A chain of directories each holding one directory is merged into one node named by the
      // joined names. For example, js holding only lib, which holds only util, becomes js/lib/util
      // wrapping util. A single child that is a file stops the merge.
      while ((singleChild = child.getSingleChild()) != null && !singleChild.isFile()) {
        child = singleChild;
        nameBuilder.append('/').append(child.getName());
      }

      nodes[index++] = new FileNode(nameBuilder.toString(), child, debugProcess, this);
      // Cleared so the next child's name starts empty.
      nameBuilder.setLength(0);
    }
    return nodes;
  }

  @Override
  public void handleDoubleClickOrEnter(SimpleTree tree, InputEvent inputEvent) {
    if (fileInfo.isFile()) {
      navigateToSource();
    }
  }

  public void navigateToSource() {
    Script script = fileInfo.getScript();
    // Only file entries carry a script, and callers reach this method through file nodes.
    assert script != null;
    final Url url = fileInfo.getUrl();
    // The debug process's finder is asked first. Only when it returns no navigatable is the script
    // looked up as a remote file and opened in an editor, and nothing happens if that finds no
    // file either.
    final Navigatable navigatable = debugProcess.getFinder().findNavigatable(url, debugProcess.getSession().getProject());
    if (navigatable == null) {
      VirtualFile file = Scripts.findRemoteFile(script, url);
      if (file != null) {
        new OpenFileDescriptor(debugProcess.getSession().getProject(), file).navigateInEditor(debugProcess.getSession().getProject(), true);
      }
    }
    else {
      navigatable.navigate(true);
    }
  }
}
