// Stand-in for the host's DdlBuilder: plain.
package com.intellij.persistence.database;

public class DdlBuilder {
}
