// Stand-in for the host's DbPsiFacadeImpl: plain.
package com.intellij.persistence.database.psi;

public class DbPsiFacadeImpl {
}
