// Stand-in for the host's ColoredTreeCellRenderer: plain.
package com.intellij.ui;

public class ColoredTreeCellRenderer {
}
