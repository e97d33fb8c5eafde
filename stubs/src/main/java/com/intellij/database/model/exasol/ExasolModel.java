// Stand-in for the database plug-in's Exasol model: plain.
package com.intellij.database.model.exasol;

import com.intellij.database.model.basic.BasicModel;

public interface ExasolModel extends BasicModel {
}
