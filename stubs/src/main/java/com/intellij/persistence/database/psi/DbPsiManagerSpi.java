// Stand-in for the host's DbPsiManagerSpi: plain.
package com.intellij.persistence.database.psi;

public interface DbPsiManagerSpi {
}
