// Stand-in for the host's Segment: plain.
package com.intellij.openapi.util;

public class Segment {
}
