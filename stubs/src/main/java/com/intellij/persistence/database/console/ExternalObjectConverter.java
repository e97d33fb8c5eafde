// Stand-in for the database plug-in's converter of values from outside the IDE: plain.
package com.intellij.persistence.database.console;

public class ExternalObjectConverter {
}
