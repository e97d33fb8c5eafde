// Stand-in for the database plug-in's namespace (schema, database) contract: plain.
package com.intellij.database.model;

public interface DasNamespace extends DasObject {
}
