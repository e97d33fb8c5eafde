// Stand-in for the host's TreeUtil: plain.
package com.intellij.psi.impl.source.tree;

public class TreeUtil {
}
