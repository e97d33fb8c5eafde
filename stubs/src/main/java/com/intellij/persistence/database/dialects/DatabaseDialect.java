// Stand-in for the host's DatabaseDialect: plain.
package com.intellij.persistence.database.dialects;

public interface DatabaseDialect {
}
