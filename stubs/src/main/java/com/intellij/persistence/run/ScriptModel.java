// Stand-in for the database plug-in's script model: the statements of a console's input, in order.
package com.intellij.persistence.run;

import java.util.Collections;
import java.util.Iterator;

public interface ScriptModel {
  /** The statements' texts; moving to one makes it the model's current statement. */
  default Iterator<String> statements() {
    return Collections.emptyIterator();
  }
}
