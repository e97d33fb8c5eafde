/*
 * Routine defaults: no routine kind, no arguments, not deterministic and no package name.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasRoutine;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicRoutine extends BasicElement, BasicSourceAware, DasRoutine {
  @Override
  @NotNull
  default Kind getRoutineKind() {
    return Kind.NONE;
  }

  @Override
  @NotNull
  default Iterable<? extends BasicArgument> getArguments() {
    return Collections.emptyList();
  }

  @Override
  @Nullable
  default BasicArgument getReturnArgument() {
    for (BasicArgument argument : getArguments()) {
      DasArgument.Direction direction = argument.getArgumentDirection();
      // The first argument, in getArguments order, whose direction is RETURN or RESULT is
      // returned. The result is null when there is none, which is always the case with the default
      // empty argument list.
      if (direction == DasArgument.Direction.RETURN || direction == DasArgument.Direction.RESULT) {
        return argument;
      }
    }
    return null;
  }

  default boolean isDeterministic() {
    return false;
  }

  @Nullable
  @Override
  default String getPackageName() {
    return null;
  }
}
