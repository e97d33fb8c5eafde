// Stand-in for the host's event of a document's change: the document.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Document;

public class DocumentEvent extends java.util.EventObject {
  public DocumentEvent(Document document) {
    super(document);
  }

  public Document getDocument() {
    return (Document)getSource();
  }
}
