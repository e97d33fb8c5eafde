/*
 * Reads a VFS file fully into memory while letting a progress indicator cancel the read.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.progress.ProgressIndicator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.vfs2.FileObject;

public class FileTransferUtil {
  private FileTransferUtil() {
  }

  /** The whole content of the file; the indicator may cancel between blocks. */
  public static byte[] getContent(FileObject file, ProgressIndicator indicator) throws IOException {
    ByteArrayOutputStream result = new ByteArrayOutputStream();
    try (InputStream in = file.getContent().getInputStream()) {
      byte[] buffer = new byte[8192];
      // Reads 8 KB blocks until the stream reports end of input; n may be zero without ending the
      // loop.
      for (int n; (n = in.read(buffer)) >= 0; ) {
        // A null indicator is allowed and means the read cannot be cancelled.
        if (indicator != null) indicator.checkCanceled();
        result.write(buffer, 0, n);
      }
    }
    return result.toByteArray();
  }
}
