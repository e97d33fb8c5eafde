// Stand-in for the database plug-in's model of the PostgreSQL family: plain.
package com.intellij.database.model.postgresbase;

import com.intellij.database.model.basic.BasicModel;

public interface PostgresBaseModel extends BasicModel {
}
