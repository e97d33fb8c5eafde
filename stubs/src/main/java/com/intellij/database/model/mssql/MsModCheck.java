// Stand-in for the database plug-in's SQL Server check: plain.
package com.intellij.database.model.mssql;

import com.intellij.database.model.basic.BasicModIdentifiedElement;

public interface MsModCheck extends BasicModIdentifiedElement {
}
