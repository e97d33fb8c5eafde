// Stand-in for the host's hyperlink label: a label with hyperlink listeners.
package com.intellij.ui;

import javax.swing.JLabel;
import javax.swing.event.HyperlinkListener;

public class HoverHyperlinkLabel extends JLabel {
  public HoverHyperlinkLabel(String text) {
    super(text);
  }

  public void addHyperlinkListener(HyperlinkListener listener) {
    listenerList.add(HyperlinkListener.class, listener);
  }
}
