// Stand-in for the vendor debugger library's value manager: loads the properties, elements and full strings of values.
package org.jetbrains.debugger.values;

import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.debugger.Variable;

import java.util.List;

public abstract class ValueManager {
  public abstract void loadProperties(String expression, AsyncPromise<List<Variable>> result);

  public abstract Promise<?> getIndexedProperties(String expression, int from, int to, int bucketThreshold, IndexedVariablesConsumer consumer);

  public abstract Promise<String> getFullString(String expression);
}
