package com.intellij.javascript.trace.execution.fileDependency;

import com.intellij.javascript.trace.execution.Utils;
import com.intellij.lang.javascript.ui.FileColor;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A traced file in the dependency graph: its id and URL, the files it called into and the events it took part in.
 */
public class FileNode {
  private static final String NODE_MODULES = "/node_modules/";
  private final String myId;
  private final String myUrl;
  private final List<RuntimeDependencyEdge> myOutgoingEdges = new ArrayList<>();
  private final Set<Long> myEvents = new HashSet<>();

  public FileNode(String id, String url) {
    myId = id;
    myUrl = url;
  }

  public String getId() {
    return myId;
  }

  public String getUrl() {
    return myUrl;
  }

  public String getShortFileName() {
    return Utils.getShortFileNameWithExtension(myUrl);
  }

  /** The Node.js module the file belongs to ("lib" for ".../node_modules/lib/index.js"), else null. */
  public String getNodeModule() {
    if (myUrl == null) return null;
    String url = myUrl.replace('\\', '/');
    int start = url.lastIndexOf(NODE_MODULES);
    if (start < 0) return null;
    start += NODE_MODULES.length();
    int end = url.indexOf('/', start);
    return end < 0 ? null : url.substring(start, end);
  }

  public Color getFileColor() {
    return FileColor.getColor(myUrl);
  }

  public RuntimeDependencyEdge[] getOutgoingEdges() {
    return myOutgoingEdges.toArray(new RuntimeDependencyEdge[0]);
  }

  void addOutgoingEdge(RuntimeDependencyEdge edge) {
    myOutgoingEdges.add(edge);
  }

  public void usedInEvent(long eventId) {
    myEvents.add(eventId);
  }

  public boolean isUsedInEvent(long eventId) {
    return myEvents.contains(eventId);
  }
}
