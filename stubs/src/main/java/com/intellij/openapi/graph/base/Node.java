// Stand-in for the host's graph node.
package com.intellij.openapi.graph.base;

public class Node {
}
