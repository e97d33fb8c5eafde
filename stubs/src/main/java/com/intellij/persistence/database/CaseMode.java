// Stand-in for the host's CaseMode: plain.
package com.intellij.persistence.database;

public enum CaseMode {
}
