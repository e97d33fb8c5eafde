// Stand-in for the database plug-in's model object that stands in a schema: a marker.
package com.intellij.database.model;

public interface DasSchemaChild extends DasObject {
}
