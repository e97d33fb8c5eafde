// Stand-in for the diagrams plug-in's colour manager type: see DiagramColorManagerBase.
package com.intellij.diagram;

public interface DiagramColorManager {
}
