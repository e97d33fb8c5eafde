// Stand-in for the database plug-in's identity (sequence) of a column: its specification as written.
package com.intellij.database.model;

public final class SequenceIdentity {
  private final String mySpecification;

  public SequenceIdentity(String specification) {
    mySpecification = specification;
  }

  public String getSpecification() {
    return mySpecification;
  }

  @Override
  public String toString() {
    return mySpecification;
  }
}
