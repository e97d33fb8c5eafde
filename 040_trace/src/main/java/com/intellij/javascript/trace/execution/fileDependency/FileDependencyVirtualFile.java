package com.intellij.javascript.trace.execution.fileDependency;

import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.containers.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * The file a dependency graph opens in. It is up to date until a new event arrives for its stream; an update puts the
 * new graph in (with the file's node filters) and marks it changed until its viewer has shown it.
 */
public class FileDependencyVirtualFile extends LightVirtualFile {
  private FileDependencyGraph myGraph;
  private final List<Predicate<FileNode>> myNodeFilters = new ArrayList<>();
  private TraceContext myTraceContext;
  private boolean myUpToDate = true;
  private boolean myChanged;

  public FileDependencyVirtualFile(FileDependencyGraph graph, String name) {
    super(name);
    myGraph = graph;
  }

  public FileDependencyGraph getFileDependencyGraph() {
    return myGraph;
  }

  public void addNodeFilter(Predicate<FileNode> filter) {
    myNodeFilters.add(filter);
    myGraph.addNodeFilter(filter);
  }

  public void update(FileDependencyGraph graph) {
    for (Predicate<FileNode> filter : myNodeFilters) graph.addNodeFilter(filter);
    myGraph = graph;
    myUpToDate = true;
    myChanged = true;
  }

  public boolean isUpToDate() {
    return myUpToDate;
  }

  public void setExpired() {
    myUpToDate = false;
  }

  public boolean hasChanged() {
    return myChanged;
  }

  public void setUpdated() {
    myChanged = false;
  }

  public TraceContext getTraceContext() {
    return myTraceContext;
  }

  public void setTraceContext(TraceContext traceContext) {
    myTraceContext = traceContext;
  }
}
