// Stand-in for the host's action that works while indexing.
package com.intellij.openapi.project;

import com.intellij.openapi.actionSystem.AnAction;

/**
 * Unlike IntelliJ Platform's class, this stub does not implement DumbAware.
 */
public abstract class DumbAwareAction extends AnAction {
  protected DumbAwareAction() {
  }

  protected DumbAwareAction(String text) {
    super(text);
  }

  protected DumbAwareAction(java.util.function.Supplier<String> text, javax.swing.Icon icon) {
    super(text, icon);
  }

  protected DumbAwareAction(String text, String description, javax.swing.Icon icon) {
    super(text, description, icon);
  }
}
