// Stand-in for the database plug-in's kinds of access to a grid's data: as the database gave it, or with the edits.
package com.intellij.database.run.ui;

public enum DataAccessType { DATABASE_DATA, DATA_WITH_MUTATIONS }
