// Stand-in for the database plug-in's named object contract: plain.
package com.intellij.database.model;

public interface DasNamed {
  String getName();
}
