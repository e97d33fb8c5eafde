// Stand-in for the host's TypeHierarchyBrowserBase: plain.
package com.intellij.ide.hierarchy;

public class TypeHierarchyBrowserBase {
}
