// Stand-in for the host's Attachment: plain.
package com.intellij.openapi.diagnostic;

public class Attachment {
}
