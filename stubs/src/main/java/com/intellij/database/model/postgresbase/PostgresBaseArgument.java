// Stand-in for the database plug-in's routine argument of the PostgreSQL family: plain.
package com.intellij.database.model.postgresbase;

import com.intellij.database.model.basic.BasicArgument;

public interface PostgresBaseArgument extends BasicArgument {
}
