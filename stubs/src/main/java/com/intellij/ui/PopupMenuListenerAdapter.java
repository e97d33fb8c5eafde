// Stand-in for the host's PopupMenuListenerAdapter: plain.
package com.intellij.ui;

public class PopupMenuListenerAdapter {
}
