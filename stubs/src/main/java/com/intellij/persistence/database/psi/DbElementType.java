// Stand-in for the host's DbElementType: plain.
package com.intellij.persistence.database.psi;

public class DbElementType {
}
