// Stand-in for the database plug-in's search path of a session: plain.
package com.intellij.database.util;

public final class SearchPath {
}
