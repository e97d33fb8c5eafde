// Stand-in for the database plug-in's trigger and rule timings (a rule runs instead of its event or also).
package com.intellij.database.model.properties;

public enum TrigTurn { BEFORE, AFTER, INSTEAD_OF, ALSO }
