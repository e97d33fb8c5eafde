// Stand-in for the host's committable UI part: commit writes its input into the model, reset reads the model again; plain.
package com.intellij.util.xml.ui;

import com.intellij.openapi.Disposable;

public interface Committable extends Disposable {
  void commit();

  void reset();
}
