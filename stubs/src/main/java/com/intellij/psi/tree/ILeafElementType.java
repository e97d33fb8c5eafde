// Stand-in for the host's token type that makes its own leaves.
package com.intellij.psi.tree;

import com.intellij.lang.ASTNode;

public interface ILeafElementType {
  ASTNode createLeafNode(CharSequence leafText);
}
