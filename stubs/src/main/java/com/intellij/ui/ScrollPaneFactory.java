// Stand-in for the host's ScrollPaneFactory: plain.
package com.intellij.ui;

public class ScrollPaneFactory {
}
