// Stand-in for the host's code-editing helpers: a node can be marked as generated.
package com.intellij.psi.impl.source.codeStyle;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Key;

public class CodeEditUtil {
  private static final Key<Boolean> GENERATED = Key.create("CodeEditUtil.GENERATED");

  public static void setNodeGenerated(ASTNode node, boolean generated) {
    node.putUserData(GENERATED, generated ? Boolean.TRUE : null);
  }
}
