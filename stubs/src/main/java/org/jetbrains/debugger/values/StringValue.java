// Stand-in for the vendor debugger library's string value, which may be cut short.
package org.jetbrains.debugger.values;

import org.jetbrains.concurrency.Promise;

public interface StringValue extends Value {
  boolean isTruncated();

  int getLength();

  Promise<String> getFullString();
}
