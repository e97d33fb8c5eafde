// Stand-in for the host's structure view builder: marks what builds a structure view; no view is shown here.
package com.intellij.ide.structureView;

public interface StructureViewBuilder {
}
