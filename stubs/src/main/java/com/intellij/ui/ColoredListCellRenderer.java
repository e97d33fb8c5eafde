// Stand-in for the host's ColoredListCellRenderer: plain.
package com.intellij.ui;

public abstract class ColoredListCellRenderer<T> {
}
