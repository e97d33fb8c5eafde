// Stand-in for the database plug-in's Exasol database: plain.
package com.intellij.database.model.exasol;

import com.intellij.database.model.basic.BasicDatabase;

public interface ExasolDatabase extends BasicDatabase {
}
