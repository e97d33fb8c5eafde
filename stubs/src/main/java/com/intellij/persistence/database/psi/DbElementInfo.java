// Stand-in for the host's DbElementInfo: plain.
package com.intellij.persistence.database.psi;

public interface DbElementInfo {
}
