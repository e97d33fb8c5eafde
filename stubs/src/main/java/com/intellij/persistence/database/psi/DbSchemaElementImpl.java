// Stand-in for the host's DbSchemaElementImpl: plain.
package com.intellij.persistence.database.psi;

public class DbSchemaElementImpl {
}
