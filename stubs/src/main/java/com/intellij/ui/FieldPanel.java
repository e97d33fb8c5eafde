// Stand-in for the host's FieldPanel: plain.
package com.intellij.ui;

public class FieldPanel {
}
