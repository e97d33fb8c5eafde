// Stand-in for the host's DbSchemaElement: plain.
package com.intellij.persistence.database.psi;

public interface DbSchemaElement {
}
