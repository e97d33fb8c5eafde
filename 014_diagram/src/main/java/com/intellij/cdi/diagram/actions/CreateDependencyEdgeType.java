package com.intellij.cdi.diagram.actions;

/**
 * What drawing an edge between two beans generates; the names are shown in the chooser and must
 * differ.
 */
public enum CreateDependencyEdgeType {
  INJECT_FIELD("Inject field"),
  INJECT_METHOD("Inject method"),
  PRODUCE_FIELD("Produce field"),
  PRODUCE_METHOD("Produce method");

  private final String myName;

  CreateDependencyEdgeType(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }
}
