package com.intellij.javascript.nodejs.interpreter.local;

import org.jetbrains.annotations.Nullable;

/**
 * Local Node.js interpreters, referred to by their paths; the reference "node" means the one on the
 * PATH at the time it is used.
 */
public class NodeJsLocalInterpreterType {
  public static final String NODE_FROM_PATH_REF = "node";

  private NodeJsLocalInterpreterType() {
  }

  public static boolean isNodeFromPathRef(@Nullable String referenceName) {
    return NODE_FROM_PATH_REF.equals(referenceName);
  }
}
