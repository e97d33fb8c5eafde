// Stand-in for the persistence plug-in's provider of data sources of one kind: plain.
package com.intellij.persistence.database.psi;

public abstract class DbPsiManagerSpi {
}
