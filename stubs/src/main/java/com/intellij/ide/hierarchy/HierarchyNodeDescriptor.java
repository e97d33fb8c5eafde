// Stand-in for the host's HierarchyNodeDescriptor: plain.
package com.intellij.ide.hierarchy;

public class HierarchyNodeDescriptor {
}
