// Stand-in for the host's AlphaComparator: plain.
package com.intellij.ide.util.treeView;

public class AlphaComparator {
}
