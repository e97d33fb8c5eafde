// Stand-in for the host's JBTable: plain.
package com.intellij.ui.table;

import javax.swing.JTable;

public class JBTable extends JTable {
}
