package com.intellij.lang.javascript.validation;

/**
 * The kinds of problem the annotating visitor and its error reporting clients report.
 */
public interface JSProblemKinds {
  enum ProblemKind { ERROR, WARNING, INFO }
}
