// Stand-in for the host's DbUtil: plain.
package com.intellij.persistence.database;

public class DbUtil {
}
