// Stand-in for the database plug-in's identity (sequence) of a column: its specification as written.
package com.intellij.database.model;

public final class SequenceIdentity {
  private final String mySpecification;
  private final Long myNext;

  public SequenceIdentity(String specification) {
    this(specification, null);
  }

  private SequenceIdentity(String specification, Long next) {
    mySpecification = specification;
    myNext = next;
  }

  /** The identity starting at start and stepping by increment (next and last as the server reports them, if it does). */
  public static SequenceIdentity of(Long start, Long next, Long increment, Long last) {
    return new SequenceIdentity(start + "," + increment, next);
  }

  /** The identity of its specification as a model file writes it. */
  public static SequenceIdentity of(String specification) {
    return new SequenceIdentity(specification);
  }

  /** The value the identity gives next; null if not known. */
  public Long getNext() {
    return myNext;
  }

  public String getSpecification() {
    return mySpecification;
  }

  @Override
  public String toString() {
    return mySpecification;
  }
}
