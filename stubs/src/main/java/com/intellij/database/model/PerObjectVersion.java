// Stand-in for the database plug-in's version of the scripts of a kind of server, per kind of object: plain.
package com.intellij.database.model;

public class PerObjectVersion {
}
