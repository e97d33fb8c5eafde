/*
 * Registers a file-based index that keeps one JSIndexEntry per accepted file. The indexer builds
 * each entry by running JSSymbolUtil.indexFile over the file's PSI and keeping only its
 * indexEntry. The externalizer writes entries with JSIndexEntry.write and reads them back through
 * the DataInput constructor, so those two formats must stay in step. The shared input filter
 * decides which files reach the indexer. The reported version is derived from a base number
 * through JSFileIndexerFactory, so stored data written under another version is not reused.
 */
package com.intellij.lang.javascript.index;

import com.intellij.ide.highlighter.HtmlFileType;
import com.intellij.lang.javascript.ActionScriptFileType;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.TypeScriptFileType;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.vfs.JarFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Consumer;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.ID;
import com.intellij.util.indexing.SingleEntryFileBasedIndexExtension;
import com.intellij.util.indexing.SingleEntryIndexer;
import com.intellij.util.io.DataExternalizer;

import gnu.trove.THashSet;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JSEntryIndex extends SingleEntryFileBasedIndexExtension<JSIndexEntry> {
  @NotNull
  @Override
  public ID<Integer, JSIndexEntry> getName() {
    return INDEX_ID;
  }

  public static final ID<Integer, JSIndexEntry> INDEX_ID = ID.create("js.index");

  private final SingleEntryIndexer<JSIndexEntry> myIndexer = new SingleEntryIndexer<JSIndexEntry>(false) {
    @Override
    protected JSIndexEntry computeValue(@NotNull FileContent inputData) {
      return JSSymbolUtil.indexFile(inputData.getPsiFile(),inputData).indexEntry;
    }
  };

  @NotNull
  @Override
  public SingleEntryIndexer<JSIndexEntry> getIndexer() {
    return myIndexer;
  }

  private final DataExternalizer<JSIndexEntry> myValueExternalizer = new DataExternalizer<JSIndexEntry>() {
    @Override
    public void save(@NotNull final DataOutput out, final JSIndexEntry value) throws IOException {
      value.write(out);
    }

    @Override
    public JSIndexEntry read(@NotNull final DataInput in) throws IOException {
      return new JSIndexEntry(in);
    }
  };

  @NotNull
  @Override
  public DataExternalizer<JSIndexEntry> getValueExternalizer() {
    return myValueExternalizer;
  }

  @NotNull
  @Override
  public FileBasedIndex.InputFilter getInputFilter() {
    return ourIndexedFilesFilter;
  }

  /**
   * Starting value handed to JSFileIndexerFactory.computeIndexVersion; both getVersion and
   * getVersionStatic return the result, so changing it changes the index version seen everywhere.
   */
  static final private int BASE_VERSION = 163;

  public int getVersion() {
    return getVersionStatic();
  }

  public static int getVersionStatic() {
    return JSFileIndexerFactory.computeIndexVersion(BASE_VERSION);
  }

  @NotNull
  @Override
  public Collection<FileType> getFileTypesWithSizeLimitNotApplicable() {
    // Plain JavaScript files are exempted from the file size limit, so large scripts are still
    // indexed.
    return new THashSet<FileType>(Arrays.asList(new LanguageFileType[]{JavaScriptSupportLoader.JAVASCRIPT}));
  }

  public static final FileBasedIndex.InputFilter ourIndexedFilesFilter = new FileBasedIndex.FileTypeSpecificInputFilter() {

    // Filled once when the filter is created: file types from every IndexedFileTypeProvider
    // extension, plus JavaScript, HTML, ActionScript and TypeScript, which are always present.
    final Set<FileType> indexableJSFileTypesSet;
    {
      indexableJSFileTypesSet = new THashSet<FileType>();
      for (IndexedFileTypeProvider iftp : Extensions.getExtensions(IndexedFileTypeProvider.EP_NAME)) {
        indexableJSFileTypesSet.addAll(Arrays.asList(iftp.getFileTypesToIndex()));
      }

      indexableJSFileTypesSet.add(JavaScriptSupportLoader.JAVASCRIPT);
      indexableJSFileTypesSet.add(HtmlFileType.INSTANCE);
      indexableJSFileTypesSet.add(ActionScriptFileType.INSTANCE);
      indexableJSFileTypesSet.add(TypeScriptFileType.INSTANCE);
    }

    @Override
    public boolean acceptInput(@NotNull final VirtualFile file) {
      final FileType fileType = file.getFileType();

      if (!indexableJSFileTypesSet.contains(fileType)) return false;
      // HTML files read from inside a jar archive are rejected even though HTML is an accepted
      // type.
      if (fileType == HtmlFileType.INSTANCE && file.getFileSystem().getProtocol().equals(JarFileSystem.PROTOCOL)) {
        return false;
      }

      final String name = file.getName();
      int cacheIndex;
      // A name like "0af3.cache.js" has cacheIndex 4 and an all-hex prefix, so it is rejected;
      // "app.cache.js" fails on 'p' and is kept; ".cache.js" has cacheIndex 0, so justHexDigits
      // starts false and the file is kept.
      if ((cacheIndex = name.indexOf(".cache.")) != -1 && name.endsWith(".js")) {
        boolean justHexDigits = cacheIndex > 0;

        for(int i = 0; i < cacheIndex && justHexDigits; ++i) {
          justHexDigits &= Character.digit(name.charAt(i),0x10) != -1;
        }

        if (justHexDigits) return false; // ignore GWT compiler outputs
      }

      return true;
    }

    @Override
    public void registerFileTypesUsedForIndexing(@NotNull Consumer<FileType> fileTypeSink) {
      // Reports exactly the set that acceptInput checks, so both stay consistent.
      for(FileType ft:indexableJSFileTypesSet) fileTypeSink.consume(ft);
    }
  };

}
