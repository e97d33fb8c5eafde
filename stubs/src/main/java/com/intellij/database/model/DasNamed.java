// Stand-in for the database plug-in's named model object: plain.
package com.intellij.database.model;

public interface DasNamed {
  String getName();
}
