// Stand-in for the database plug-in's identity (sequence) of a column: its specification as written.
package com.intellij.database.model;

public final class SequenceIdentity {
  private final String mySpecification;

  public SequenceIdentity(String specification) {
    mySpecification = specification;
  }

  /** The identity starting at start and stepping by increment (next and last as the server reports them, if it does). */
  public static SequenceIdentity of(Long start, Long next, Long increment, Long last) {
    return new SequenceIdentity(start + "," + increment);
  }

  public String getSpecification() {
    return mySpecification;
  }

  @Override
  public String toString() {
    return mySpecification;
  }
}
