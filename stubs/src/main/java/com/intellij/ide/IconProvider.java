// Stand-in for the host's IconProvider: plain.
package com.intellij.ide;

public class IconProvider {
}
