// Stand-in for the database plug-in's trigger events.
package com.intellij.database.model.properties;

public enum TrigEvent { INSERT, UPDATE, DELETE, TRUNCATE }
