// Stand-in for the Node.js plug-in's interpreter chooser: holds the chosen reference.
package com.intellij.javascript.nodejs.interpreter;

import com.intellij.openapi.project.Project;

import javax.swing.JPanel;

public class NodeJsInterpreterField extends JPanel {
  private NodeJsInterpreterRef myInterpreterRef = NodeJsInterpreterRef.createProjectRef();

  /**
   * Ignores both arguments and shows nothing, unlike the plug-in's interpreter chooser.
   */
  public NodeJsInterpreterField(Project project, boolean allowRemote) {
  }

  public NodeJsInterpreterRef getInterpreterRef() {
    return myInterpreterRef;
  }

  public void setInterpreterRef(NodeJsInterpreterRef interpreterRef) {
    myInterpreterRef = interpreterRef;
  }
}
