// Stand-in for the database plug-in's Oracle table or view: plain.
package com.intellij.database.model.oracle;

import com.intellij.database.model.basic.BasicLikeTable;

public interface OraLikeTable extends BasicLikeTable {
}
