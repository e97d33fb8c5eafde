// Stand-in for the database plug-in's trigger timings.
package com.intellij.database.model.properties;

public enum TrigTurn { BEFORE, AFTER, INSTEAD_OF }
