// Stand-in for the database plug-in's model base: its meta model.
package com.intellij.database.model;

public interface BaseModel {
  MetaModel getMetaModel();
}
