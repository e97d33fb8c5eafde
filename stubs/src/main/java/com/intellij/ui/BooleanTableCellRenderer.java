// Stand-in for the host's BooleanTableCellRenderer: plain.
package com.intellij.ui;

import javax.swing.table.DefaultTableCellRenderer;

public class BooleanTableCellRenderer extends DefaultTableCellRenderer {
}
