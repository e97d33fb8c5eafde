// Stand-in for the host's ComboBoxFieldPanel: plain.
package com.intellij.ui;

public class ComboBoxFieldPanel {
}
