// Stand-in for the Java EE plug-in's transport target editor interface.
package com.intellij.javaee.transport;

import javax.swing.JPanel;

public interface TransportHostTargetEditor {
  JPanel getMainPanel();

  void setHost(TransportHost host);

  void resetStateFrom(TransportHostTarget state);

  void applyStateTo(TransportHostTarget state);
}
