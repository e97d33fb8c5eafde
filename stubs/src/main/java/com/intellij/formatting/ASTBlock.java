// Stand-in for the host's ASTBlock: plain.
package com.intellij.formatting;

public interface ASTBlock {
}
