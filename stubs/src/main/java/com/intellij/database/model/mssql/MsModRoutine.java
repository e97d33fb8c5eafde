// Stand-in for the database plug-in's SQL Server routine: plain.
package com.intellij.database.model.mssql;

import com.intellij.database.model.basic.BasicModIdentifiedElement;

public interface MsModRoutine extends BasicModIdentifiedElement {
}
