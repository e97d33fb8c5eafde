// Stand-in for the database plug-in's Oracle package body: plain.
package com.intellij.database.model.oracle;

public interface OraModPackageBody extends OraModSourceObject {
}
