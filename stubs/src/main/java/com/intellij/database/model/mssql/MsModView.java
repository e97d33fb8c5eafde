// Stand-in for the database plug-in's SQL Server view: plain.
package com.intellij.database.model.mssql;

public interface MsModView extends MsModLikeTable {
}
