// Stand-in for the database plug-in's synonym of the model: plain.
package com.intellij.database.model;

public interface DasSynonym extends DasObject {
  /** The namespace of the object the synonym names; null when unknown. */
  DasNamespace getTargetNamespace();
}
