// Stand-in for the database plug-in's Exasol function: plain.
package com.intellij.database.model.exasol;

import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSchemaObject;

public interface ExasolRoutine extends BasicRoutine, BasicSchemaObject {
}
