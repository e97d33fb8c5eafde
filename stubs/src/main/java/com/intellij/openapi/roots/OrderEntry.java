// Stand-in for the host's OrderEntry: plain.
package com.intellij.openapi.roots;

public class OrderEntry {
}
