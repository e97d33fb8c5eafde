// Stand-in for the database plug-in's error found in a routine's source: plain.
package com.intellij.database.model.properties;

public class SourceError {
}
