// Stand-in for the host's standard file types: plain text and archives.
package com.intellij.openapi.fileTypes;

/**
 * Neither type has an icon in this stub, unlike the host's.
 */
public class FileTypes {
  public static final FileType ARCHIVE = new FileType() {
    @Override
    public String getName() {
      return "ARCHIVE";
    }

    @Override
    public boolean isBinary() {
      return true;
    }
  };

  public static final LanguageFileType PLAIN_TEXT = new LanguageFileType(PlainTextLanguage.INSTANCE) {
    @Override
    public String getName() {
      return "PLAIN_TEXT";
    }

    @Override
    public String getDescription() {
      return "Plain text";
    }

    @Override
    public String getDefaultExtension() {
      return "txt";
    }
  };
}
