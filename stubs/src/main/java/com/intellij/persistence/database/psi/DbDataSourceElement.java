// Stand-in for the host's DbDataSourceElement: plain.
package com.intellij.persistence.database.psi;

public interface DbDataSourceElement {
}
