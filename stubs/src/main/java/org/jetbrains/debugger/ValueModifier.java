// Stand-in for the vendor debugger library's value modifier of a variable.
package org.jetbrains.debugger;

import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.AsyncResult;
import org.jetbrains.debugger.values.Value;

public interface ValueModifier {
  ActionCallback setValue(Variable variable, String newValue, EvaluateContext evaluateContext);

  ActionCallback setValue(Variable variable, Value newValue, EvaluateContext evaluateContext);

  AsyncResult<Value> evaluateGet(Variable variable, EvaluateContext evaluateContext);
}
