// Stand-in for the host's DbPsiFacade: plain.
package com.intellij.persistence.database.psi;

public abstract class DbPsiFacade {
}
