// Stand-in for the host's ASTBlock: a formatter block over an AST node.
package com.intellij.formatting;

import com.intellij.lang.ASTNode;

public interface ASTBlock extends Block {
  default ASTNode getNode() { return null; }
}
