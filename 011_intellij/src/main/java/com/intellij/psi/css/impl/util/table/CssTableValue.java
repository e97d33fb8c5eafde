package com.intellij.psi.css.impl.util.table;

/** How the children of a grammar node combine, as the tables' "type" attribute says. */
public interface CssTableValue {
  enum Type {
    /** exactly one of the children */
    OR,
    /** all children, in any order */
    AND,
    /** one or more of the children, in any order */
    ANY,
    /** all children, in order */
    GROUP
  }
}
