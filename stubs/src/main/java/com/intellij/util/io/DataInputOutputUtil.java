// Stand-in for the host's DataInputOutputUtil: plain.
package com.intellij.util.io;

public class DataInputOutputUtil {
}
