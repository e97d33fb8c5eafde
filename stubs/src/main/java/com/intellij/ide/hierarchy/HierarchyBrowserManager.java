// Stand-in for the host's HierarchyBrowserManager: plain.
package com.intellij.ide.hierarchy;

public class HierarchyBrowserManager {
}
