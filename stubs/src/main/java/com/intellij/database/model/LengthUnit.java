// Stand-in for the database plug-in's unit of a data type's length.
package com.intellij.database.model;

public enum LengthUnit { NONE, BYTE, CHAR, DIGIT }
