// Stand-in for the database plug-in's model helper of a server: the contract alone.
package com.intellij.database.model;

public interface ModelHelper {
}
