// Stand-in for the database plug-in's Exasol connection (to another data source): plain.
package com.intellij.database.model.exasol;

import com.intellij.database.model.basic.BasicNamedElement;

public interface ExasolConnection extends BasicNamedElement {
  String getConnectionString();

  String getUser();
}
