// Stand-in for the database plug-in's routine argument contract: plain.
package com.intellij.database.model;

/**
 * Argument direction: INOUT counts as both in and out.
 */
public interface DasArgument extends DasTypedObject {
  enum Direction {
    IN, OUT, INOUT, RETURN, RESULT;

    public boolean isIn() {
      return this == IN || this == INOUT;
    }

    public boolean isOut() {
      return this == OUT || this == INOUT;
    }

    public boolean isReturnOrResult() {
      return this == RETURN || this == RESULT;
    }
  }

  Direction getArgumentDirection();
}
