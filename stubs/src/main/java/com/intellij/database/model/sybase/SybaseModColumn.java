// Stand-in for the database plug-in's Sybase ASE column: plain.
package com.intellij.database.model.sybase;

import com.intellij.database.model.basic.BasicColumn;
import com.intellij.database.model.basic.BasicModElement;

public interface SybaseModColumn extends BasicColumn, BasicModElement {
}
