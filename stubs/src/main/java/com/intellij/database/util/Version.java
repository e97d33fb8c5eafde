// Stand-in for the database plug-in's server version: plain.
package com.intellij.database.util;

public final class Version {
}
