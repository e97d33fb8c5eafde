// Stand-in for the database plug-in's Sybase ASE view: plain.
package com.intellij.database.model.sybase;

public interface SybaseModView extends SybaseModLikeTable, com.intellij.database.model.basic.BasicModSourceAware {
}
