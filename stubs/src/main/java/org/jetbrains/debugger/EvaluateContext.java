// Stand-in for the vendor debugger library's evaluation context of a paused VM: the callback-based calls of the older
// library (plain here: nothing implements them) and the promise-based ones of the newer.
package org.jetbrains.debugger;

import com.intellij.openapi.util.ActionCallback;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.debugger.values.Value;

import java.util.Map;

public interface EvaluateContext {
  default ActionCallback evaluate(String expression) {
    return null;
  }

  default ActionCallback evaluate(String expression, Map<String, Value> additionalContext) {
    return null;
  }

  /** The evaluation's callback, done once the views are refreshed after it. */
  default ActionCallback refreshOnDone(ActionCallback callback) {
    return callback;
  }

  Promise<EvaluateResult> evaluate(String expression, Map<String, ?> additionalContext, boolean enableBreak);

  EvaluateContext withValueManager(String objectGroup);

  Promise<?> refreshOnDone(Promise<?> promise);

  void releaseObjects();
}
