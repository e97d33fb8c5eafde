// Stand-in for the database plug-in's owner kind of a session (console, grid ...): plain.
package com.intellij.database.dataSource.connection;

public interface DatabaseDepartment {
}
