// Stand-in for the host's FileTypeRegistry: plain.
package com.intellij.openapi.fileTypes;

public class FileTypeRegistry {
}
