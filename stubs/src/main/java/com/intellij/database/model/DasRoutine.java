// Stand-in for the database plug-in's routine contract: plain.
package com.intellij.database.model;

public interface DasRoutine extends DasObject {
  enum Kind { NONE, PROCEDURE, FUNCTION }

  Kind getRoutineKind();

  Iterable<? extends DasArgument> getArguments();

  DasArgument getReturnArgument();

  String getPackageName();
}
