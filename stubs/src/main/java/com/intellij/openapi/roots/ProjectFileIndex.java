// Stand-in for the host's ProjectFileIndex: plain.
package com.intellij.openapi.roots;

public class ProjectFileIndex {
}
