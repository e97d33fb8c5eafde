/*
 * Links two traced files by the function calls made from one into the other. The graph view labels
 * the edge with the sum of those calls' hit counts.
 */
package com.intellij.javascript.trace.execution.fileDependency;

import java.util.ArrayList;
import java.util.List;

/**
 * A runtime dependency of one traced file on another: the function calls across, named by their total hit count.
 */
public class RuntimeDependencyEdge {
  private final FileNode mySource;
  private final FileNode myTarget;
  private final List<FunctionCombination> myFunctionCombinations = new ArrayList<>();

  public RuntimeDependencyEdge(FileNode source, FileNode target) {
    mySource = source;
    myTarget = target;
  }

  public FileNode getSource() {
    return mySource;
  }

  public FileNode getTarget() {
    return myTarget;
  }

  public void addFunctionCombination(FunctionCombination functionCombination) {
    myFunctionCombinations.add(functionCombination);
  }

  public List<FunctionCombination> getFunctionCombinations() {
    return myFunctionCombinations;
  }

  /**
   * Recomputed on every call: two combinations with 3 and 4 hits give "7", and an edge with no
   * combinations gives "0".
   */
  public String getName() {
    long hits = 0;
    for (FunctionCombination combination : myFunctionCombinations) hits += combination.getHitCount();
    return String.valueOf(hits);
  }
}
