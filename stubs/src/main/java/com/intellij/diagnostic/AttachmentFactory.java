// Stand-in for the host's error report attachments: the document's text.
package com.intellij.diagnostic;

import com.intellij.openapi.editor.Document;

public class AttachmentFactory {
  private AttachmentFactory() {
  }

  public static String createAttachment(Document document) {
    return document == null ? null : document.getText();
  }
}
