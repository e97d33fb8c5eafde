/*
 * Checks two sides of the JavaScript index. The first is index items whose kind, access,
 * properties and flags are packed into bits and written through name and namespace tables. The
 * second is the index and include provider registered for part 006_com, run over files parsed from
 * disk. readBack serialises an item and builds a matching reading context. content writes a file
 * under the temporary folder and wraps its parsed PSI in a FileContent, which the tests pass to
 * the extension that registered finds. symbols collects what an index entry reports for a name in
 * a namespace.
 */
package com.intellij.lang.javascript.index;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.impl.include.FileIncludeInfo;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.indexing.FileContent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

/** The registered index (with the framework handlers the walk calls) and TypeScript include provider over the walk of a file; an index item's kind and attributes packed into its flag bits, written through the name and namespace tables and read back. */
class JSIndexItemTest {
  /**
   * The items of each test share one entry and its app namespace; the entry has no file content
   * behind it, which is enough for items that are only stored and read back.
   */
  private final JSIndexEntry entry = new JSIndexEntry((com.intellij.util.indexing.FileContent)null);
  private final JSNamespace namespace = new JSNamespace(null, "app", entry);

  /**
   * enumerateNames fills the name table before write, because write refers to names by their
   * numbers.
   */
  private MyJSNamedElementIndexItem readBack(MyJSNamedElementIndexItem item) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    SerializationContext out = new SerializationContext(new DataOutputStream(bytes));
    item.enumerateNames(out);
    // The namespace is given number 0 by hand, and the reader's namespace list holds it at
    // position 0, so the written number resolves back to the same object.
    out.myNameSpaces.put(namespace, 0);
    item.write(out);
    // getNames maps each name to its number. The list is first sized from the keys, then each name
    // is put at its own number, which turns it into the number-to-name table the reader needs.
    List<String> names = new ArrayList<>(out.getNames().keySet());
    for (Map.Entry<String, Integer> e : out.getNames().entrySet()) names.set(e.getValue(), e.getKey());
    DeserializationContext in = new DeserializationContext(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), names, List.of(namespace));
    return new MyJSNamedElementIndexItem(entry, in);
  }

  @Test
  void memberFunctionFlagsSurviveStorage() throws IOException {
    MyJSNamedElementIndexItem item = new MyJSNamedElementIndexItem(entry, 42, "draw", JSNamedElementIndexItemBase.NamedItemType.MemberFunction, namespace);
    // Protected access, the Static and GetFunction properties and the deprecated flag each set
    // bits, and the item that is read back must match on all of them and on equals.
    item.setAccessType(JSAttributeList.AccessType.PROTECTED);
    item.setProperty(JSNamedElementIndexItem.Property.Static, true);
    item.setProperty(JSNamedElementIndexItem.Property.GetFunction, true);
    item.setDeprecated(true);

    MyJSNamedElementIndexItem read = readBack(item);
    assertEquals("draw", read.getName());
    assertEquals(JSNamedElementIndexItemBase.NamedItemType.MemberFunction, read.getType());
    assertEquals(JSAttributeList.AccessType.PROTECTED, read.getAccessType());
    assertTrue(read.hasProperty(JSNamedElementIndexItem.Property.Static));
    assertTrue(read.hasProperty(JSNamedElementIndexItem.Property.GetFunction));
    // Override was never set, so it must read back clear.
    assertFalse(read.hasProperty(JSNamedElementIndexItem.Property.Override));
    assertTrue(read.isDeprecated());
    // The namespace comes back as the very object in the reader's list, not a copy.
    assertSame(namespace, read.getNamespace());
    assertEquals(item, read);
  }

  @TempDir
  Path dir;

  /** The registered extension of the kind and class. */
  private static <T> T registered(String kind, Class<T> type) {
    // instance() is called twice for a match, once for the check and once for the cast. The first
    // registration of the kind whose instance has the type wins.
    for (Registration r : PluginDescriptors.part("006_com")) {
      if (r.kind.equals(kind) && type.isInstance(r.instance())) return type.cast(r.instance());
    }
    // fail always throws; its generic return type only lets the call stand in a return statement.
    return fail(kind);
  }

  /** The content of a TypeScript file on disk, parsed by the registered parser definition. */
  private FileContent typeScript(String text) throws IOException {
    return content("geo.ts", JavaScriptSupportLoader.TYPESCRIPT, text);
  }

  /**
   * The text is written to disk first so LocalFileSystem finds a real virtual file under the name.
   * The FileContent overrides getPsiFile to return the file parsed here.
   */
  private FileContent content(String name, com.intellij.lang.Language language, String text) throws IOException {
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve(name), text).toString());
    PsiFile psi = LanguageParserDefinitions.INSTANCE.forLanguage(language).createFile(
      new SingleRootFileViewProvider(PsiManager.getInstance(HostProject.getDefault()), file, text, language));
    return new FileContent() {
      @Override
      public PsiFile getPsiFile() {
        return psi;
      }
    };
  }

  /**
   * processSymbolsInNs calls process for the symbols of ns that match the required name. process
   * returns the result of add, which is true for an ArrayList, so processing is never stopped
   * early. The Geo lookup passes a null name.
   */
  private static List<PsiElement> symbols(JSIndexEntry entry, JSNamespace ns, String name) {
    List<PsiElement> found = new ArrayList<>();
    entry.processSymbolsInNs(new JavaScriptSymbolProcessor.DefaultSymbolProcessor() {
      @Override
      protected boolean process(PsiElement element, JSNamespace namespace) {
        return found.add(element);
      }

      public PsiFile getBaseFile() {
        return null;
      }

      public String getRequiredName() {
        return name;
      }
    }, ns);
    return found;
  }

  @Test
  void theRegisteredIndexKeepsTheSymbolsOfTheWalkOverAFile() throws IOException {
    FileContent content = typeScript("function area(w: number) { var inner = 1; return w; }\nclass Geo { x: number; }\n");
    // map returns the file's entries; the first one holds the top-level namespace.
    JSIndexEntry indexed = registered("com.intellij.fileBasedIndex", JSEntryIndex.class).getIndexer().map(content).get(0);
    JSNamespace top = indexed.getTopLevelNs();
    assertEquals(List.of(PsiTreeUtil.findChildOfType(content.getPsiFile(), JSFunction.class)), symbols(indexed, top, "area"));
    assertEquals(List.of(), symbols(indexed, top, "inner"), "a function's own variables are not the file's");
    // The field x of class Geo is kept in a child namespace named Geo, which is queried here with
    // no required name.
    assertEquals("x", ((PsiNamedElement)symbols(indexed, top.getChildNamespace("Geo"), null).get(0)).getName());
  }

  @Test
  void theWalkHandsFrameworkCallsAndPropertiesToTheRegisteredHandlers() throws IOException {
    // A plain JavaScript file with Ext calls, so the walk has framework calls and properties to
    // hand to the handlers.
    FileContent content = content("app.js", com.intellij.lang.javascript.JavascriptLanguage.INSTANCE,
      "Ext.define('My.Panel', {alias: 'widget.mypanel', config: {width: 1}});\nExt.reg('mygrid', My.Grid);\n");
    JSNamespace top = registered("com.intellij.fileBasedIndex", JSEntryIndex.class).getIndexer().map(content).get(0).getTopLevelNs();
    // The alias value widget.mypanel is indexed under mypanel and points at the string literal
    // itself.
    assertEquals("'widget.mypanel'", symbols(top.getEntry(), top, "mypanel").get(0).getText(), "Ext's alias");
    assertEquals(1, symbols(top.getEntry(), top, "mygrid").size(), "Ext.reg");
    // The single config entry width: 1 yields getWidth, setWidth and applyWidth symbols, each
    // pointing at that property.
    assertEquals(List.of("width: 1", "width: 1", "width: 1"), Stream.of("getWidth", "setWidth", "applyWidth")
      .map(name -> symbols(top.getEntry(), top, name).get(0).getText()).collect(Collectors.toList()), "config's accessors");
  }

  @Test
  void typeScriptFilesIncludeTheirReferencedPathsAndRequiredModules() throws IOException {
    FileContent content = typeScript("/// <reference path=\"lib.ts\"/>\nimport b = require(\"./b\");\n");
    FileIncludeInfo[] includes = registered("com.intellij.include.provider", TypeScriptFileIncludeProvider.class).getIncludeInfos(content);
    // The triple-slash reference path and the require argument both count as includes, kept as
    // written.
    assertEquals(Set.of("lib.ts", "./b"), Arrays.stream(includes).map(i -> i.path).collect(Collectors.toSet()));
  }

  @Test
  void sharedBitsAndParameterIndexLimit() {
    MyJSNamedElementIndexItem item = new MyJSNamedElementIndexItem(entry, 0, "p", JSNamedElementIndexItemBase.NamedItemType.Parameter, namespace);
    // After the oversized index is set, the type check at the end confirms that it did not spill
    // into the type bits.
    item.setParameterIndex(40);
    assertEquals(31, item.getParameterIndex(), "the 5-bit field holds at most 31");
    item.setProperty(JSNamedElementIndexItem.Property.Dynamic, true);
    assertTrue(item.hasProperty(JSNamedElementIndexItem.Property.GetFunction), "Dynamic and GetFunction share bit 10");
    item.setProperty(JSNamedElementIndexItem.Property.Dynamic, false);
    assertFalse(item.hasProperty(JSNamedElementIndexItem.Property.GetFunction));
    // The item kind is still Parameter after the parameter index and the shared bit were written,
    // so neither overlaps the type bits.
    assertEquals(JSNamedElementIndexItemBase.NamedItemType.Parameter, item.getType());
  }
}
