/*
 * Library table for application-server libraries: it reports the level
 * "application_server_libraries", takes its display text from the manager's shared presentation,
 * and says it is not editable.
 */
package com.intellij.j2ee.appServerIntegrations.impl;

import com.intellij.openapi.roots.impl.libraries.LibraryTableBase;
import com.intellij.openapi.roots.libraries.LibraryTablePresentation;

class AppServersLibraryTable extends LibraryTableBase {
  public String getTableLevel() {
    return "application_server_libraries";
  }

  public LibraryTablePresentation getPresentation() {
    return ApplicationServersManagerImpl.APPSERVER_LIBRARY_TABLE_PRESENTATION;
  }

  public boolean isEditable() {
    return false;
  }
}
