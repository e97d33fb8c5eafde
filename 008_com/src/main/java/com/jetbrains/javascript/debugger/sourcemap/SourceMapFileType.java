/*
 * Defines a JSON-language file type for source maps. The factory registers the single INSTANCE
 * without an extension, so recognition depends on the detector. The detector accepts a file only
 * if its name ends in ".map", its start is readable as text, and that text opens a JSON object
 * whose first key is "version" with a number or "names" with an array.
 */
package com.jetbrains.javascript.debugger.sourcemap;

import com.google.gson.stream.JsonToken;
import com.intellij.icons.AllIcons;
import com.intellij.lang.javascript.json.JSONLanguageDialect;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.util.io.ByteSequence;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.io.JsonReaderEx;

public final class SourceMapFileType extends LanguageFileType {
  public static final SourceMapFileType INSTANCE = new SourceMapFileType();

  public static final String DOT_DEFAULT_EXTENSION = ".map";

  public SourceMapFileType() {
    super(JSONLanguageDialect.JSON);
  }

  @Override
  @NotNull
  public String getName() {
    return "SourceMap";
  }

  @NotNull
  @Override
  public String getDescription() {
    return "SourceMap files";
  }

  @NotNull
  @Override
  public String getDefaultExtension() {
    return "map";
  }

  @Override
  public Icon getIcon() {
    return AllIcons.FileTypes.Json;
  }

  static final class MyFileTypeFactory extends FileTypeFactory {
    @Override
    public void createFileTypes(@NotNull FileTypeConsumer consumer) {
      // The null extension string associates no extension, which leaves matching to
      // MyFileTypeDetector.
      consumer.consume(INSTANCE, (String)null);
    }
  }

  static final class MyFileTypeDetector implements FileTypeRegistry.FileTypeDetector {
    @Override
    public int getVersion() {
      // The platform uses this version to tell when cached detection results are stale, so raise
      // it whenever detect changes.
      return 1;
    }

    @Nullable
    @Override
    public FileType detect(@NotNull VirtualFile file, @NotNull ByteSequence firstBytes, @Nullable CharSequence firstCharsIfText) {
      // firstCharsIfText is null when the start of the file is not text, so binary ".map" files
      // are rejected here.
      if (!file.getName().endsWith(DOT_DEFAULT_EXTENSION) || firstCharsIfText == null) {
        return null;
      }

      try {
        JsonReaderEx reader = new JsonReaderEx(firstCharsIfText);
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
          return null;
        }
        reader.beginObject();
        String name = reader.nextName();
        // Only the first key is checked: {"version":3,...} matches, but
        // {"file":"a.js","version":3} returns null.
        if ((name.equals("version") && (reader.peek() == JsonToken.NUMBER)) || (name.equals("names") && (reader.peek() == JsonToken.BEGIN_ARRAY))) {
          return INSTANCE;
        }
      }
      catch (Exception ignored) {
      }
      return null;
    }
  }
}
