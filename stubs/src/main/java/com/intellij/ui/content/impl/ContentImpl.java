// Stand-in for the host's tool window tab implementation: the tab.
package com.intellij.ui.content.impl;

import com.intellij.ui.content.Content;

import javax.swing.JComponent;

public class ContentImpl extends Content {
  public ContentImpl(JComponent component, String displayName, boolean isPinnable) {
    super(component, displayName);
  }
}
