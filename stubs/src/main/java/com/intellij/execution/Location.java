// Stand-in for the host's Location: plain.
package com.intellij.execution;

public class Location {
}
