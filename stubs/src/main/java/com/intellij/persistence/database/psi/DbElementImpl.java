// Stand-in for the host's DbElementImpl: plain.
package com.intellij.persistence.database.psi;

public class DbElementImpl {
}
