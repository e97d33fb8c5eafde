// Stand-in for the database plug-in's Sybase ASE function or procedure (of a group): plain.
package com.intellij.database.model.sybase;

public interface SybaseModRoutine extends SybaseModMajorObject, com.intellij.database.model.basic.BasicModSourceAware {
}
