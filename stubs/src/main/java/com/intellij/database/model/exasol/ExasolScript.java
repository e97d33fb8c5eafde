// Stand-in for the database plug-in's Exasol script: plain.
package com.intellij.database.model.exasol;

import com.intellij.database.model.basic.BasicSchemaObject;
import com.intellij.database.model.basic.BasicSourceAware;

public interface ExasolScript extends BasicSourceAware, BasicSchemaObject {
}
