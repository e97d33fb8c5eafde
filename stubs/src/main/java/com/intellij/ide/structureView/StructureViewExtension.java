// Stand-in for the host's StructureViewExtension: plain.
package com.intellij.ide.structureView;

public interface StructureViewExtension {
}
