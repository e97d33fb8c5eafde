// Stand-in for the host's DbTableElement: plain.
package com.intellij.persistence.database.psi;

public interface DbTableElement {
}
