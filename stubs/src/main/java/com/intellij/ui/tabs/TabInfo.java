// Stand-in for the host's TabInfo: plain.
package com.intellij.ui.tabs;

public class TabInfo {
}
