// Stand-in for the host's DbElement: plain.
package com.intellij.persistence.database.psi;

public interface DbElement {
}
