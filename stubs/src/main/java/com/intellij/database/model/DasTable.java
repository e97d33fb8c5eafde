// Stand-in for the database plug-in's table contract: plain.
package com.intellij.database.model;

public interface DasTable extends DasObject {
}
