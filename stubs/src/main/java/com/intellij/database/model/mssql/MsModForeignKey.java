// Stand-in for the database plug-in's SQL Server foreign key: plain.
package com.intellij.database.model.mssql;

import com.intellij.database.model.basic.BasicModIdentifiedElement;

public interface MsModForeignKey extends BasicModIdentifiedElement {
}
