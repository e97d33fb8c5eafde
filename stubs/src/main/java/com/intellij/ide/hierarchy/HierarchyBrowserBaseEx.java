// Stand-in for the host's HierarchyBrowserBaseEx: plain.
package com.intellij.ide.hierarchy;

public class HierarchyBrowserBaseEx {
}
