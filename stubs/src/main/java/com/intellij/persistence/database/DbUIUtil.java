// Stand-in for the persistence plug-in's database UI helpers: plain.
package com.intellij.persistence.database;

public class DbUIUtil {
}
