// Stand-in for the host's label that can show an error mark: a plain label.
package com.intellij.ui;

import javax.swing.JLabel;

public class ErrorLabel extends JLabel {
}
