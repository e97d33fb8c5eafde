// Stand-in for the host's DbDataSourceElementImpl: plain.
package com.intellij.persistence.database.psi;

public class DbDataSourceElementImpl {
}
