// Stand-in for the database plug-in's schema of the PostgreSQL family: plain.
package com.intellij.database.model.postgresbase;

import com.intellij.database.model.basic.BasicSchema;

public interface PostgresBaseSchema extends BasicSchema {
}
