// Stand-in for the Node.js plug-in's interpreter reference: the reference names the interpreter's path.
package com.intellij.javascript.nodejs.interpreter;

import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter;
import com.intellij.openapi.project.Project;

public class NodeJsInterpreterRef {
  private final String myReferenceName;

  private NodeJsInterpreterRef(String referenceName) {
    myReferenceName = referenceName;
  }

  public static NodeJsInterpreterRef create(String referenceName) {
    return new NodeJsInterpreterRef(referenceName);
  }

  public String getReferenceName() {
    return myReferenceName;
  }

  /** The local interpreter at the path the reference names; null for an empty reference. */
  public NodeJsLocalInterpreter resolveAsLocal(Project project) {
    return myReferenceName == null || myReferenceName.isEmpty() ? null : new NodeJsLocalInterpreter(myReferenceName, null);
  }
}
