// Stand-in for the host's SimpleToolWindowPanel: plain.
package com.intellij.openapi.ui;

public class SimpleToolWindowPanel {
}
