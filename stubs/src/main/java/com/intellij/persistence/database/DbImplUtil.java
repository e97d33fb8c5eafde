// Stand-in for the host's DbImplUtil: plain.
package com.intellij.persistence.database;

public class DbImplUtil {
}
