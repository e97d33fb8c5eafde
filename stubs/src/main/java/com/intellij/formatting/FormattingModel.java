// Stand-in for the host's FormattingModel: the root block of a file's formatter blocks and the document they lay out.
package com.intellij.formatting;

public interface FormattingModel {
  Block getRootBlock();

  default FormattingDocumentModel getDocumentModel() {
    return null;
  }
}
