package com.intellij.javaee.oss.cloud.server.config;

import com.intellij.openapi.options.ConfigurationException;

import javax.swing.JComponent;

/**
 * Form for a new table row item.
 */
public interface TableItemEditor<I> {
  String getTitle();

  JComponent getMainPanel();

  I createNewItem() throws ConfigurationException;
}
