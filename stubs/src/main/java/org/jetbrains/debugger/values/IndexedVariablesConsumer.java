// Stand-in for the vendor debugger library's consumer of an array's elements, given in ranges.
package org.jetbrains.debugger.values;

import org.jetbrains.debugger.Variable;

import java.util.List;

public abstract class IndexedVariablesConsumer {
  public boolean isObsolete() {
    return false;
  }

  public abstract void consumeRanges(int[] ranges);

  public abstract void consumeVariables(List<Variable> variables);
}
