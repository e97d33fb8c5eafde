/*
 * Builds a temporary on-disk index that maps fragment hashes to the places where fragments with
 * that hash occur, then uses it to re-walk only the files that may hold duplicates. update walks a
 * scope, runs each profile's visitor with MyIndexingFragmentsCollector and merges each file's
 * result into the persistent map keyed by hash. processAll keeps only hashes stored at least twice
 * and turns them into a file → language → range-hash lookup. It then walks the scope again, and
 * MyProcessingFragmentsCollector passes only matching fragments on to the caller's collector.
 * processAll finds only what earlier update calls stored; dispose closes the map and deletes its
 * files.
 */
package com.intellij.dupLocator;

import com.intellij.analysis.AnalysisScope;
import com.intellij.dupLocator.treeHash.FragmentsCollector;
import com.intellij.dupLocator.util.DuplocatorUtil;
import com.intellij.dupLocator.util.PsiFragment;
import com.intellij.lang.Language;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.ManagingFS;
import com.intellij.openapi.vfs.newvfs.persistent.PersistentFS;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.util.Processor;
import com.intellij.util.containers.HashMap;
import com.intellij.util.containers.hash.HashSet;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.IndexInfrastructure;
import com.intellij.util.io.DataExternalizer;
import com.intellij.util.io.ExternalIntegerKeyDescriptor;
import com.intellij.util.io.PersistentHashMap;
import com.intellij.util.io.PersistentMap;

import gnu.trove.TIntArrayList;
import gnu.trove.TIntHashSet;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DuplicatesIndex implements Disposable {
  private static final Logger LOG = Logger.getInstance("#com.intellij.dupLocator.DuplicatesIndex");
  /**
   * Upper cost limit used by both collectors: a fragment costing more than 7000 is neither stored
   * nor reported, whatever the profile's lower bound is.
   */
  private static final int MAX_COST = 7000;

  /**
   * Maps a fragment hash to its stored occurrences; each entry is a file id, a language id and
   * text ranges, serialized by MyDataExternalizer.
   */
  private final PersistentMap<Integer, List<MyEntry>> myPersistentHashMap;
  private final DuplicatesProfile[] myProfiles;
  private final Project myProject;
  private final File myMapFile;

  public DuplicatesIndex(@NotNull final Project project, @NotNull final DuplicatesProfile[] profiles) throws IOException {
    myProfiles = profiles;
    myProject = project;
    File systemDuplicatesDir = new File(PathManager.getSystemPath(), "duplicates");

    if (!systemDuplicatesDir.exists()) {
      // A failure here is only logged; construction goes on and the map is still created under
      // this directory.
      if (!systemDuplicatesDir.mkdir()) {
        LOG.error("Cannot create directory " + systemDuplicatesDir.getPath());
      }
    }

    // The file name is built from the project name and location hash, so same-named projects at
    // different locations get different files.
    myMapFile = new File(systemDuplicatesDir, project.getName() + "." + project.getLocationHash());
    // Removes anything left under this name, so each new index starts empty instead of reopening
    // earlier data.
    PersistentHashMap.deleteFilesStartingWith(myMapFile);
    //noinspection unchecked
    myPersistentHashMap = (PersistentMap)new PersistentHashMap<Integer, List<MyEntry>>(myMapFile,
                                                                                       new ExternalIntegerKeyDescriptor(),
                                                                                       new MyDataExternalizer());
    myPersistentHashMap.force();
  }

  public void dispose() {
    try {
      myPersistentHashMap.close();
    }
    catch (IOException e) {
      LOG.error(e);
    }

    // Deleting the files after closing means the index exists only for the lifetime of this
    // object.
    PersistentHashMap.deleteFilesStartingWith(myMapFile);
  }

  /**
   * Indexes every file in the scope; each call appends to the stored lists for a hash rather than
   * replacing them.
   */
  public void update(@NotNull AnalysisScope scope) {
    final ProgressIndicator indicator = ProgressManager.getInstance().getProgressIndicator();
    final int totalFiles = scope.getFileCount();

    if (indicator != null) {
      indicator.setText(DupLocatorBundle.message("duplicates.indexing.progress"));
    }

    scope.accept(new PsiRecursiveElementWalkingVisitor() {
      private int myFileCount = 0;

      public void visitFile(PsiFile baseFile) {
        final Project project = baseFile.getProject();
        myFileCount++;
        if (indicator != null) {
          VirtualFile virtualFile = baseFile.getVirtualFile();
          if (virtualFile != null) {
            indicator.setText2(ProjectUtil.calcRelativeToProjectPath(virtualFile, project));
          }
          // Counts files started so far: the 3rd of 12 files gives 3 / 12 = 0.25; the double cast
          // keeps this from being integer division.
          indicator.setFraction((double) myFileCount / totalFiles);
        }
        
        VirtualFile vFile = baseFile.getVirtualFile();
        // A file without a virtual file has no id to store, so it is counted for progress but not
        // indexed.
        if (vFile == null) return;

        // A fresh collector for each file keeps the merged result limited to this file's
        // fragments.
        MyIndexingFragmentsCollector collector = new MyIndexingFragmentsCollector();
        DuplocateVisitor[] visitors = createVisitors(myProfiles, collector);

        // A view provider can hold several PSI trees for one file, one per language; each tree is
        // visited so that fragments of every language are indexed.
        final List<PsiFile> allFiles = baseFile.getViewProvider().getAllFiles();

        for (PsiFile file : allFiles) {

          for (DuplocateVisitor visitor : visitors) {
            visitor.visitNode(file);
          }

          // Caches built while visiting one tree are dropped before the next tree, so they don't
          // accumulate across the whole scope.
          final PsiManager psiManager = PsiManager.getInstance(project);
          psiManager.dropResolveCaches();
          InjectedLanguageManager.getInstance(project).dropFileCaches(file);
        }

        final Map<Integer, Set<MyEntry>> map = collector.getResult();
        for (Integer hash : map.keySet()) {
          Set<MyEntry> newEntries = map.get(hash);

          try {
            // Read-modify-write: the stored entries for the hash are fetched, extended with this
            // file's set and written back as a new list.
            List<MyEntry> entries = myPersistentHashMap.get(hash);
            if (entries == null) {
              entries = new ArrayList<MyEntry>();
            }
            entries.addAll(newEntries);
            myPersistentHashMap.put(hash, new ArrayList<MyEntry>(entries));
          }
          catch (IOException e) {
            // An I/O failure loses only this hash's update; the loop goes on with the next hash.
            LOG.error(e);
          }
        }
      }
    });
  }

  /**
   * Reports to collector only fragments whose hash the index holds at least twice, by re-walking
   * just the files that contain them.
   */
  public void processAll(@NotNull AnalysisScope scope, @NotNull final FragmentsCollector collector) {
    try {
      final TIntArrayList hashes = new TIntArrayList();

      // Gathers every stored hash first; getMap then fetches each hash's entries.
      myPersistentHashMap.processKeys(new Processor<Integer>() {
        public boolean process(Integer hash) {
          hashes.add(hash);
          return true;
        }
      });

      final Map<VirtualFile, Map<Language, TIntHashSet>> map = getMap(hashes);

      // The same visitors are reused for every file; the wrapping collector decides which
      // fragments reach the caller's collector.
      final DuplocateVisitor[] visitors = createVisitors(myProfiles, new MyProcessingFragmentsCollector(map, collector));

      final ProgressIndicator indicator = ProgressManager.getInstance().getProgressIndicator();
      if (indicator != null) {
        indicator.setText(DupLocatorBundle.message("duplicates.searching.progress"));
      }

      // Progress is measured against the files that hold repeated fragments, not against the whole
      // scope.
      final int totalFiles = map.size();

      final Set<VirtualFile> fileSet = map.keySet();

      scope.accept(new PsiRecursiveElementWalkingVisitor() {
        private int myIndex = 0;
        public void visitFile(PsiFile baseFile) {
          if (!baseFile.isValid()) {
            return;
          }

          final VirtualFile vFile = baseFile.getVirtualFile();
          // Files with no repeated fragment are skipped before any visitor runs over them.
          if (vFile == null || !fileSet.contains(vFile)) return;

          if (indicator != null) {
            indicator.setText2(ProjectUtil.calcRelativeToProjectPath(vFile, myProject));
            // The index is read before it is incremented, so the first file shows 0 and the last
            // shows (n-1)/n.
            indicator.setFraction((double) myIndex / totalFiles);
          }
          myIndex++;

          Map<Language, TIntHashSet> languageMap = map.get(vFile);

          // Only languages recorded for this file are visited, each through its own PSI tree from
          // the view provider; a tree that is missing or invalid now is skipped.
          for (final Language language : languageMap.keySet()) {
            final PsiFile file = baseFile.getViewProvider().getPsi(language);

            if (file != null && file.isValid()) {
              for (DuplocateVisitor visitor : visitors) {
                visitor.visitNode(file);
              }

              final PsiManager psiManager = PsiManager.getInstance(myProject);
              psiManager.dropResolveCaches();
              InjectedLanguageManager.getInstance(myProject).dropFileCaches(file);
            }
          }
        }
      });
    }
    catch (IOException e) {
      LOG.error(e);
    }
  }

  /**
   * Looks up the range-hash set for the fragment's file and language; returns null when any link
   * (language, PSI file, virtual file, map entry) is missing.
   */
  @Nullable
  private static TIntHashSet getFragmentsSet(@NotNull Map<VirtualFile, Map<Language, TIntHashSet>> map, @NotNull PsiFragment fragment) {
    final Language language = fragment.getLanguage();
    if (language == null) return null;

    final PsiFile file = fragment.getFile();
    if (file == null) return null;

    final VirtualFile vFile = file.getVirtualFile();
    if (vFile == null) return null;

    Map<Language, TIntHashSet> language2ranges = map.get(vFile);
    if (language2ranges == null) return null;

    return language2ranges.get(language);

  }

  /**
   * Keeps hashes that have at least two stored entries and groups those entries by file and
   * language, storing a hash of each entry's text ranges.
   */
  private Map<VirtualFile, Map<Language, TIntHashSet>> getMap(@NotNull TIntArrayList hashes) throws IOException {
    Map<VirtualFile, Map<Language, TIntHashSet>> result = new HashMap<VirtualFile, Map<Language, TIntHashSet>>();

    final int n = hashes.size();

    for (int i = 0; i < n; i++) {
      final int hash = hashes.get(i);
      List<MyEntry> entries = myPersistentHashMap.get(hash);

      // A hash with a single entry has no duplicate, so its occurrence is left out of the second
      // pass.
      if (entries.size() >= 2) {
        for (MyEntry entry : entries) {
          // An entry without ranges cannot be matched against a fragment later, so it is skipped.
          if (entry.getTextRanges().length == 0) continue;

          Language language = Language.findLanguageByID(entry.getLanguageId());
          if (language == null) continue;

          // Stored file ids are resolved back to files; an id that resolves to null is skipped.
          VirtualFile vFile = IndexInfrastructure.findFileById((PersistentFS)ManagingFS.getInstance(), entry.getFileId());
          if (vFile == null) continue;

          Map<Language, TIntHashSet> language2ranges = result.get(vFile);
          if (language2ranges == null) {
            language2ranges = new HashMap<Language, TIntHashSet>();
            result.put(vFile, language2ranges);
          }

          TIntHashSet rangesSet = language2ranges.get(language);
          if (rangesSet == null) {
            rangesSet = new TIntHashSet();
            language2ranges.put(language, rangesSet);
          }

          // Only a hash of the ranges is kept, so later matching compares ints rather than range
          // arrays.
          rangesSet.add(computeHash(entry.getTextRanges()));
        }
      }
    }

    // Drops files whose language map is empty, so processAll walks only files that have something
    // to match.
    Iterator<Map.Entry<VirtualFile, Map<Language, TIntHashSet>>> it = result.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<VirtualFile, Map<Language, TIntHashSet>> entry = it.next();
      if (entry.getValue().size() == 0) it.remove();
    }

    return result;
  }

  /**
   * Folds start and end offsets with multiplier 31, wrapping on int overflow. For example, the
   * range (2,5) gives 0*31+2=2, then 2*31+5=67; adding (7,9) continues with 67*31+7=2084, then
   * 2084*31+9=64613. Order matters, so the same ranges in another order give a different value.
   */
  private static int computeHash(@NotNull TextRange[] ranges) {
    int result = 0;

    for (TextRange range : ranges) {
      result = result * 31 + range.getStartOffset();
      result = result * 31 + range.getEndOffset();
    }

    return result;
  }

  /**
   * Creates one visitor per profile, in profile order, all feeding the same collector.
   */
  private static DuplocateVisitor[] createVisitors(DuplicatesProfile[] profiles, FragmentsCollector collector) {
    final DuplocateVisitor[] visitors = new DuplocateVisitor[profiles.length];
    for (int i = 0; i < visitors.length; i++) {
      visitors[i] = profiles[i].createVisitor(collector);
    }
    return visitors;
  }

  /**
   * Second-pass filter in front of the caller's collector: it applies the same cost bounds as
   * indexing, then forwards a fragment when its range hash is among those recorded for its file
   * and language.
   */
  private static class MyProcessingFragmentsCollector implements FragmentsCollector {
    private final Map<VirtualFile, Map<Language, TIntHashSet>> myMap;
    private final FragmentsCollector myCollector;

    public MyProcessingFragmentsCollector(Map<VirtualFile, Map<Language, TIntHashSet>> map, FragmentsCollector collector) {
      myMap = map;
      myCollector = collector;
    }

    public void add(final int hash, final int cost, final @Nullable PsiFragment frag) {
      final DuplocatorState duplocatorState = DuplocatorUtil.getDuplocatorState(frag);
      if (duplocatorState == null) return;

      final int lowerBound = duplocatorState.getLowerBound();
      final int upperBound = MAX_COST;

      // With a lower bound of 10, a fragment of cost 5 or 7001 is dropped, while cost 10 or 7000
      // passes.
      if (cost < lowerBound || cost > upperBound) return;

      TIntHashSet rangesSet = frag == null ? null : getFragmentsSet(myMap, frag);
      // Without a recorded set (a null fragment, or a file or language absent from the map), the
      // fragment is forwarded unfiltered.
      if (rangesSet == null) {
        myCollector.add(hash, cost, frag);
        return;
      }

      boolean shouldAdd = false;

      final TextRange[] textRanges = getTextRanges(frag);
      final int rangesHash = computeHash(textRanges);

      // Matching by range hash means the fragment must sit at the same offsets as when it was
      // indexed.
      if (rangesSet.contains(rangesHash)) {
        shouldAdd = true;
      }

      if (shouldAdd) {
        myCollector.add(hash, cost, frag);
      }
    }
  }

  /**
   * One stored occurrence of a hashed fragment; equality over file id, language id and ranges lets
   * a HashSet collapse identical reports within one file.
   */
  private static class MyEntry {
    private final int myFileId;
    private final String myLanguageId;
    private final TextRange[] myTextRanges;

    private MyEntry(int fileId, @NotNull String languageId, @NotNull TextRange[] textRanges) {
      myFileId = fileId;
      myLanguageId = languageId;
      myTextRanges = textRanges;
    }

    public int getFileId() {
      return myFileId;
    }

    @NotNull
    public String getLanguageId() {
      assert myLanguageId != null;
      return myLanguageId;
    }

    @NotNull
    public TextRange[] getTextRanges() {
      assert myTextRanges != null;
      return myTextRanges;
    }

    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      final MyEntry myEntry = (MyEntry)o;

      if (myFileId != myEntry.myFileId) return false;
      if (!myLanguageId.equals(myEntry.myLanguageId)) return false;
      if (!Arrays.equals(myTextRanges, myEntry.myTextRanges)) return false;

      return true;
    }

    public int hashCode() {
      int result = myFileId;
      result = 31 * result + myLanguageId.hashCode();
      result = 31 * result + Arrays.hashCode(myTextRanges);
      return result;
    }
  }

  /**
   * Layout of each list: the entry count, then for each entry its file id, UTF language id, range
   * count and start/end offset pairs; read consumes the fields in exactly this order.
   */
  private static class MyDataExternalizer implements DataExternalizer<List<MyEntry>> {
    public void save(DataOutput out, List<MyEntry> entryList) throws IOException {
      out.writeInt(entryList.size());
      for (MyEntry entry : entryList) {

        out.writeInt(entry.getFileId());
        out.writeUTF(entry.getLanguageId());

        final TextRange[] textRanges = entry.getTextRanges();

        out.writeInt(textRanges.length);

        for (TextRange textRange : textRanges) {
          // A null range is written as the pair 0,0, so every range takes exactly two ints.
          if (textRange == null) {
            out.writeInt(0);
            out.writeInt(0);
          }
          else {
            out.writeInt(textRange.getStartOffset());
            out.writeInt(textRange.getEndOffset());
          }
        }

      }
    }

    public List<MyEntry> read(DataInput in) throws IOException {
      int entriesCount = in.readInt();
      List<MyEntry> entryList = new ArrayList<MyEntry>(entriesCount);
      for (int i = 0; i < entriesCount; i++) {
        int fileId = in.readInt();
        String languageId = in.readUTF();

        int textRangesCount = in.readInt();
        TextRange[] textRanges = new TextRange[textRangesCount];

        for (int j = 0; j < textRangesCount; j++) {
          final int startOffset = in.readInt();
          final int endOffset = in.readInt();
          // A pair containing -1 is read back as a null range; every other pair becomes a
          // TextRange.
          if (startOffset != -1 && endOffset != -1) {
            textRanges[j] = new TextRange(startOffset, endOffset);
          } else {
            textRanges[j] = null;
          }
        }

        MyEntry entry = new MyEntry(fileId, languageId, textRanges);

        entryList.add(entry);
      }
      return entryList;
    }
  }

  /**
   * First-pass collector for one file: applies the cost window and groups accepted fragments by
   * hash into sets of MyEntry.
   */
  private static class MyIndexingFragmentsCollector implements FragmentsCollector {
    private final Map<Integer, Set<MyEntry>> myMap = new HashMap<Integer, Set<MyEntry>>();

    @NotNull
    public Map<Integer, Set<MyEntry>> getResult() {
      return myMap;
    }

    public void add(int hash, int cost, @Nullable PsiFragment frag) {
      // A fragment that can't be tied to a virtual file, a state or a language has no place in the
      // index and is dropped.
      if (frag == null) return;
      final PsiFile file = frag.getFile();
      if (file == null) return;

      VirtualFile vFile = file.getVirtualFile();
      if (vFile == null) return;

      final DuplocatorState duplocatorState = DuplocatorUtil.getDuplocatorState(frag);
      if (duplocatorState == null) return;

      final int lowerBound = duplocatorState.getLowerBound();
      final int upperBound = MAX_COST;

      if (cost < lowerBound || cost > upperBound) return;

      TextRange[] textRanges = getTextRanges(frag);

      final Language language = frag.getLanguage();
      if (language == null) return;

      Set<MyEntry> entrySet = myMap.get(hash);
      if (entrySet == null) {
        entrySet = new HashSet<MyEntry>();
        myMap.put(hash, entrySet);
      }

      // The persistent file id is stored instead of the file so that entries can be serialized;
      // getMap resolves it back to a file.
      final int fileId = FileBasedIndex.getFileId(vFile);
      entrySet.add(new MyEntry(fileId, language.getID(), textRanges));
    }
  }

  /**
   * Returns one range per fragment element, in element order; null elements become
   * TextRange.EMPTY_RANGE, so the array holds no nulls.
   */
  @NotNull
  private static TextRange[] getTextRanges(@NotNull PsiFragment fragment) {
    final PsiElement[] elements = fragment.getElements();
    final List<TextRange> ranges = new ArrayList<TextRange>(elements.length);

    for (PsiElement element : elements) {
      ranges.add(element != null ? element.getTextRange() : TextRange.EMPTY_RANGE);
    }
    final TextRange[] rangeArray = ranges.toArray(new TextRange[ranges.size()]);
    assert rangeArray != null;
    return rangeArray;
  }
}
