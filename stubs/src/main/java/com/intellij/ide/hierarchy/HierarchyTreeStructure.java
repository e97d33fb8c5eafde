// Stand-in for the host's HierarchyTreeStructure: plain.
package com.intellij.ide.hierarchy;

public class HierarchyTreeStructure {
}
