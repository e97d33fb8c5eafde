// Stand-in for the database plug-in's user-defined type contract: plain.
package com.intellij.database.model;

public interface DasUserDefinedType extends DasObject {
}
