// Stand-in for the database plug-in's database of the PostgreSQL family: plain.
package com.intellij.database.model.postgresbase;

import com.intellij.database.model.basic.BasicDatabase;

public interface PostgresBaseDatabase extends BasicDatabase {
}
