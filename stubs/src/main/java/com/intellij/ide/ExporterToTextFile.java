// Stand-in for the host's exporter of a view's text to a file: the contract only.
package com.intellij.ide;

public interface ExporterToTextFile {
  javax.swing.JComponent getSettingsEditor();

  void addSettingsChangedListener(javax.swing.event.ChangeListener listener) throws java.util.TooManyListenersException;

  void removeSettingsChangedListener(javax.swing.event.ChangeListener listener);

  String getReportText();

  String getDefaultFilePath();

  void exportedTo(String filePath);

  boolean canExport();
}
