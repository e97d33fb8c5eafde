// Stand-in for the database plug-in's Sybase ASE function or procedure group: plain.
package com.intellij.database.model.sybase;

public interface SybaseModRoutine extends SybaseModMajorObject {
}
