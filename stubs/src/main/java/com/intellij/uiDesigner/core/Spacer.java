// Stand-in for the GUI designer runtime's spacer: an empty component.
package com.intellij.uiDesigner.core;

import javax.swing.JComponent;

public class Spacer extends JComponent {
}
