// Stand-in for the host's CharArrayUtil: plain.
package com.intellij.util.text;

public class CharArrayUtil {
}
