// Stand-in for the database plug-in's DDL script generator (a whole subsystem no part holds): the kinds of script asked for.
package com.intellij.database.script.generator;

public enum ScriptCategory {CREATE_DEFINITION}
