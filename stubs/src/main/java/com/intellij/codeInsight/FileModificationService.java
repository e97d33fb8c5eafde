// Stand-in for the host's FileModificationService: plain.
package com.intellij.codeInsight;

public class FileModificationService {
}
