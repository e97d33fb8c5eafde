// Stand-in for the host's Alarm: plain.
package com.intellij.util;

public class Alarm {
}
