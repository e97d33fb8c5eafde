// Stand-in for the host's remote file helpers: the file type of an HTTP content type (HTML, JavaScript), else null.
package com.intellij.openapi.vfs.impl.http;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.StdFileTypes;

public class RemoteFileUtil {
  public static FileType getFileType(String contentType) {
    if (contentType == null) return null;
    String type = contentType.split(";")[0].trim().toLowerCase();
    if (type.equals("text/html")) return StdFileTypes.HTML;
    if (type.endsWith("/javascript") || type.endsWith("/x-javascript")) return FileTypeManager.getInstance().getFileTypeByExtension("js");
    return null;
  }
}
