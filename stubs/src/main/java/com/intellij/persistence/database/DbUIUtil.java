// Stand-in for the host's DbUIUtil: plain.
package com.intellij.persistence.database;

public class DbUIUtil {
}
