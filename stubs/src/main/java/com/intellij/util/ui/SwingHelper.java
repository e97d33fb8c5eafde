// Stand-in for the host's SwingHelper: plain.
package com.intellij.util.ui;

public class SwingHelper {
}
