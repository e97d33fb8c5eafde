// Stand-in for the database plug-in's namespace (schema or database) of the model: plain.
package com.intellij.database.model;

public interface DasNamespace extends DasObject {
}
