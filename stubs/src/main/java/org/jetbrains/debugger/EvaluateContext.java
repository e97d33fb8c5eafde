// Stand-in for the vendor debugger library's evaluation context of a paused VM.
package org.jetbrains.debugger;

import com.intellij.openapi.util.ActionCallback;
import org.jetbrains.debugger.values.Value;

import java.util.Map;

public interface EvaluateContext {
  ActionCallback evaluate(String expression);

  ActionCallback evaluate(String expression, Map<String, Value> additionalContext);

  /** The evaluation's callback, done once the views are refreshed after it. */
  ActionCallback refreshOnDone(ActionCallback callback);
}
