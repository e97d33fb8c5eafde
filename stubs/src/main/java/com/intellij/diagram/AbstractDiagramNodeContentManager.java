// Stand-in for the diagrams plug-in's node content manager base.
package com.intellij.diagram;

public abstract class AbstractDiagramNodeContentManager implements DiagramNodeContentManager {
}
