// Stand-in for the host's DatabaseParameterInfo: plain.
package com.intellij.persistence.database;

public interface DatabaseParameterInfo {
}
