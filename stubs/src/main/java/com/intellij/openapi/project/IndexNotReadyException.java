// Stand-in for the host's "indexes are being built" exception.
package com.intellij.openapi.project;

public class IndexNotReadyException extends RuntimeException {
}
