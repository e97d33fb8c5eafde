// Stand-in for the Node.js plug-in's interpreter reference: the reference names the interpreter's path; the project's
// reference names the project's interpreter, which is the "node" on the PATH.
package com.intellij.javascript.nodejs.interpreter;

import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter;
import com.intellij.openapi.project.Project;

public class NodeJsInterpreterRef {
  private final String myReferenceName;

  private NodeJsInterpreterRef(String referenceName) {
    myReferenceName = referenceName;
  }

  private static final String PROJECT_REF_NAME = "project";

  public static NodeJsInterpreterRef createProjectRef() {
    return new NodeJsInterpreterRef(PROJECT_REF_NAME);
  }

  public static NodeJsInterpreterRef create(String referenceName) {
    return new NodeJsInterpreterRef(referenceName);
  }

  public String getReferenceName() {
    return myReferenceName;
  }

  /** The local interpreter at the path the reference names; null for an empty reference. */
  public NodeJsLocalInterpreter resolveAsLocal(Project project) {
    if (PROJECT_REF_NAME.equals(myReferenceName)) return new NodeJsLocalInterpreter("node", null);
    return myReferenceName == null || myReferenceName.isEmpty() ? null : new NodeJsLocalInterpreter(myReferenceName, null);
  }

  public NodeJsInterpreter resolve(Project project) {
    return resolveAsLocal(project);
  }
}
