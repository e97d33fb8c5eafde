// Stand-in for the host's extended document: bulk updates change nothing here.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.Document;

public interface DocumentEx extends Document {
  default void setInBulkUpdate(boolean value) {
  }
}
