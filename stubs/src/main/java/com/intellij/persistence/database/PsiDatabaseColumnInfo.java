// Stand-in for the host's PsiDatabaseColumnInfo: plain.
package com.intellij.persistence.database;

public interface PsiDatabaseColumnInfo {
}
