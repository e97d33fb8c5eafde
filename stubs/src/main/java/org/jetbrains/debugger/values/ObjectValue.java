// Stand-in for the vendor debugger library's object value: its class name and whether it has properties.
package org.jetbrains.debugger.values;

import com.intellij.util.ThreeState;

public interface ObjectValue extends Value {
  String getClassName();

  ThreeState hasProperties();
}
