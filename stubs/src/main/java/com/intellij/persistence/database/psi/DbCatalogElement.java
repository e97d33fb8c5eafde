// Stand-in for the host's DbCatalogElement: plain.
package com.intellij.persistence.database.psi;

public interface DbCatalogElement {
}
