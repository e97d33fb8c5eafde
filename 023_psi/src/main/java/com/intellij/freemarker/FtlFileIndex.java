/*
 * Feeds the platform's file-based index with the template roots declared in each FreeMarker
 * template. The indexer scans a template's text with the directive's root pattern and stores every
 * root found under the single DATA key. The input filter limits indexing to files of the FTL file
 * type.
 */
package com.intellij.freemarker;

import com.intellij.freemarker.psi.directives.FtlFileReferenceDirective;
import com.intellij.freemarker.psi.files.FtlFileType;
import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.FileBasedIndexExtension;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.ID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Indexes the template roots that templates declare in comments: &lt;#-- @ftlroot "path" --&gt;.
 */
public class FtlFileIndex extends FileBasedIndexExtension<FtlFileIndex.FtlIndexKey, FtlIndexInfo> {
  public static final ID<FtlIndexKey, FtlIndexInfo> NAME = ID.create("FtlFileIndex");

  /** A template has one entry. */
  public enum FtlIndexKey {
    /**
     * The only key, so a lookup by DATA yields the roots of every indexed template that declares
     * any.
     */
    DATA
  }

  @Override
  public ID<FtlIndexKey, FtlIndexInfo> getName() {
    return NAME;
  }

  @Override
  public DataIndexer<FtlIndexKey, FtlIndexInfo, FileContent> getIndexer() {
    return new DataIndexer<FtlIndexKey, FtlIndexInfo, FileContent>() {
      @Override
      public Map<FtlIndexKey, FtlIndexInfo> map(FileContent inputData) {
        List<String> roots = new ArrayList<String>();
        // Every match in the whole text is collected in order of appearance, and group 1 of each
        // match is kept as the root path.
        for (Matcher m = FtlFileReferenceDirective.FTL_ROOT_PATTERN.matcher(inputData.getContentAsText()); m.find(); ) roots.add(m.group(1));
        // A template with no roots maps to an empty map and so gets no entry at all; otherwise all
        // its roots go into one FtlIndexInfo.
        return roots.isEmpty() ? Collections.<FtlIndexKey, FtlIndexInfo>emptyMap() : Collections.singletonMap(FtlIndexKey.DATA, new FtlIndexInfo(roots));
      }
    };
  }

  @Override
  public FileBasedIndex.InputFilter getInputFilter() {
    // Files of any other type are never passed to the indexer.
    return file -> file.getFileType() == FtlFileType.INSTANCE;
  }
}
