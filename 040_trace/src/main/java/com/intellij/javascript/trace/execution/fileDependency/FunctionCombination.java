package com.intellij.javascript.trace.execution.fileDependency;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A function of one file that called a function of another, with the events it happened in and how often in each.
 */
public class FunctionCombination {
  private final FileNode myFromNode;
  private final String myFromCodeElementId;
  private final FileNode myToNode;
  private final String myToCodeElementId;
  private final Map<Long, Long> myEventHits = new LinkedHashMap<>();

  public FunctionCombination(FileNode fromNode, String fromCodeElementId, FileNode toNode, String toCodeElementId) {
    myFromNode = fromNode;
    myFromCodeElementId = fromCodeElementId;
    myToNode = toNode;
    myToCodeElementId = toCodeElementId;
  }

  public FileNode getFromNode() {
    return myFromNode;
  }

  public String getFromCodeElementId() {
    return myFromCodeElementId;
  }

  public FileNode getToNode() {
    return myToNode;
  }

  public String getToCodeElementId() {
    return myToCodeElementId;
  }

  public void addEvent(long eventId, long hitCount) {
    myEventHits.merge(eventId, hitCount, Long::sum);
  }

  /** Hit counts by event id. */
  public Map<Long, Long> getEventHits() {
    return myEventHits;
  }

  public long getHitCount() {
    long total = 0;
    for (long hits : myEventHits.values()) total += hits;
    return total;
  }
}
