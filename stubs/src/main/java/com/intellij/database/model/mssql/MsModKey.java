// Stand-in for the database plug-in's SQL Server key: plain.
package com.intellij.database.model.mssql;

import com.intellij.database.model.basic.BasicModIdentifiedElement;

public interface MsModKey extends BasicModIdentifiedElement {
}
