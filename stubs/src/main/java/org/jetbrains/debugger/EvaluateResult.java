// Stand-in for the vendor debugger library's evaluation result: the value and whether it was thrown.
package org.jetbrains.debugger;

import org.jetbrains.debugger.values.Value;

public class EvaluateResult {
  public final Value value;
  public final boolean wasThrown;

  public EvaluateResult(Value value, boolean wasThrown) {
    this.value = value;
    this.wasThrown = wasThrown;
  }
}
