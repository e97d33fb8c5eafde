// Stand-in for the host's CommittablePanel: plain.
package com.intellij.util.xml.ui;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

public interface CommittablePanel extends Disposable {
  default void commit() {
  }

  default void reset() {
  }

  /**
   * Null here; the host's interface leaves it abstract.
   */
  default JComponent getComponent() {
    return null;
  }

  @Override
  default void dispose() {
  }
}
