// Stand-in for the database plug-in's Exasol schema: plain.
package com.intellij.database.model.exasol;

import com.intellij.database.model.basic.BasicSchema;

public interface ExasolSchema extends BasicSchema {
}
