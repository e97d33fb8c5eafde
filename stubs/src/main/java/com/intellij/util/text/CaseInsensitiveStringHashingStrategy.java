// Stand-in for the host's CaseInsensitiveStringHashingStrategy: plain.
package com.intellij.util.text;

public class CaseInsensitiveStringHashingStrategy {
}
