// Stand-in for the host's ColoredTableCellRenderer: plain.
package com.intellij.ui;

public abstract class ColoredTableCellRenderer {
}
