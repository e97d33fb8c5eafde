/*
 * Tests the index-backed path of DuplocateManager.hash and the private parts of DuplicatesIndex.
 * The first test registers the line profile, points the system path at a temporary directory and
 * hashes 501 files. It then checks that a second pass revisits only the files that share a hash,
 * that only the shared line reaches the collector, and that the "duplicates" directory is left
 * empty. The second test uses reflection to build a MyEntry, save it with MyDataExternalizer and
 * read it back, and to call the static computeHash.
 */
package com.intellij.dupLocator;

import com.intellij.analysis.AnalysisScope;
import com.intellij.dupLocator.util.PsiFragment;
import com.intellij.idea.HostProject;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.util.io.DataExternalizer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class DuplicatesIndexTest {
  @TempDir Path system;

  @Test
  void bigScopesGoThroughTheTwoPassIndex() {
    LinePsi.LineProfile profile = new LinePsi.LineProfile();
    Disposable disposable = Disposer.newDisposable("test");
    DuplicatesProfile.EP_NAME.registerExtension(profile, disposable);
    // The property is set before hashing and cleared in finally, because the last assertion looks
    // for the "duplicates" directory under this temporary path.
    System.setProperty("idea.system.path", system.toString());
    try {
      // 501 is one more than the 500 files that are still walked directly, so this scope takes the
      // two-pass path.
      PsiElement[] files = new PsiElement[501];
      for (int i = 0; i < files.length; i++) {
        // The first and the last file share a line, and a line too short to count (lower bound 3).
        files[i] = i % 500 == 0 ? new LinePsi.LineFile("f" + i, "unique " + i, "shared line", "ab") : new LinePsi.LineFile("f" + i, "unique " + i);
      }
      List<PsiFragment> forwarded = new ArrayList<>();

      DuplocateManager.hash(new HostProject("dup", system.toString()), new AnalysisScope(new LocalSearchScope(files), null),
                            (hash, cost, fragment) -> forwarded.add(fragment), new DuplicatesProfile[]{profile}, new DuplocatorSettings());

      // The first pass visits every file, the second only the two that share a hash.
      assertEquals(503, profile.visited.size());
      // The 501 first-pass visits plus these 2 make the 503 counted above, and files 0 and 500
      // come back in scope order.
      assertEquals(List.of(files[0], files[500]), profile.visited.subList(501, 503));
      // "ab" costs 2, which is below the bound of 3, and each "unique i" text appears in one file
      // only, so just the two copies of "shared line" are forwarded.
      assertEquals(List.of("shared line", "shared line"), forwarded.stream().map(f -> f.getElements()[0].getText()).toList());
      // list() would return null for a missing directory, so this also asserts that the directory
      // exists.
      assertArrayEquals(new String[0], system.resolve("duplicates").toFile().list());
    }
    finally {
      System.clearProperty("idea.system.path");
      Disposer.dispose(disposable);
    }
  }

  @Test
  @SuppressWarnings("unchecked")
  void entriesRoundTripThroughTheIndexCodecAndRangesHashByThirtyOne() throws Exception {
    // The entry is built from an int, a string and an array of text ranges.
    Constructor<?> entry = nested("MyEntry").getDeclaredConstructor(int.class, String.class, TextRange[].class);
    entry.setAccessible(true);
    Object saved = entry.newInstance(7, "DupLines", new TextRange[]{new TextRange(2, 5), new TextRange(8, 13)});
    Constructor<?> codecConstructor = nested("MyDataExternalizer").getDeclaredConstructor();
    codecConstructor.setAccessible(true);
    DataExternalizer<List<Object>> codec = (DataExternalizer<List<Object>>)codecConstructor.newInstance();

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The bytes start with the list size, then the entry's int, then its string in the modified
    // UTF-8 form that readUTF expects, then the range count. The encoding of each range is not
    // checked.
    codec.save(new DataOutputStream(bytes), List.of(saved));
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    assertEquals(1, in.readInt());
    assertEquals(7, in.readInt());
    assertEquals("DupLines", in.readUTF());
    assertEquals(2, in.readInt());
    // Reading a second stream over the same bytes must give a list equal to the one saved.
    assertEquals(List.of(saved), codec.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()))));

    Method computeHash = DuplicatesIndex.class.getDeclaredMethod("computeHash", TextRange[].class);
    computeHash.setAccessible(true);
    // 67 fits folding each offset as h = 31 * h + x from 0: 2, then 31 * 2 + 5 = 67. An empty
    // array stays at 0.
    assertEquals(67, computeHash.invoke(null, (Object)new TextRange[]{new TextRange(2, 5)}));
    assertEquals(0, computeHash.invoke(null, (Object)new TextRange[0]));
  }

  /**
   * Finds a class declared inside DuplicatesIndex by its simple name, and fails with that name if
   * there is none.
   */
  private static Class<?> nested(String name) {
    for (Class<?> c : DuplicatesIndex.class.getDeclaredClasses()) {
      if (c.getSimpleName().equals(name)) return c;
    }
    throw new AssertionError(name);
  }
}
