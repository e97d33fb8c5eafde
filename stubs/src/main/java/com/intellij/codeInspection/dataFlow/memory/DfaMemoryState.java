// Stand-in for the host data-flow engine's memory state: the stack of values and what is known of variables.
package com.intellij.codeInspection.dataFlow.memory;

import com.intellij.codeInspection.dataFlow.types.DfType;
import com.intellij.codeInspection.dataFlow.value.DfaValue;

public interface DfaMemoryState {
  void push(DfaValue value);

  DfaValue pop();

  DfaValue peek();

  /** The type the state knows for the value. */
  DfType getDfType(DfaValue value);

  DfaMemoryState createCopy();
}
