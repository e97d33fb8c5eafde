// Stand-in for the host's titled separator: a label of its text.
package com.intellij.ui;

import javax.swing.JLabel;

public class TitledSeparator extends JLabel {
}
