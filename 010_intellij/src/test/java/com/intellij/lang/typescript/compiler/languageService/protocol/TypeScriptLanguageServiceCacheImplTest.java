package com.intellij.lang.typescript.compiler.languageService.protocol;

import com.intellij.lang.javascript.service.JSLanguageServiceQueueImpl;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCloseEditorCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptFileObject;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptLanguageServiceUpdateCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptOpenEditorCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptReloadFileCommand;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.vfs.VirtualFile;
import org.junit.jupiter.api.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The commands the cache makes the TypeScript service's file state catch up with.
 */
class TypeScriptLanguageServiceCacheImplTest {
  /** A local file whose path a test can change, as a rename does. */
  private static final class File extends VirtualFile {
    String path;

    File(String path) {
      this.path = path;
    }

    @Override
    public String getPath() {
      return path;
    }

    @Override
    public boolean isInLocalFileSystem() {
      return true;
    }

    @Override
    public boolean exists() {
      return true;
    }
  }

  private final TypeScriptLanguageServiceCacheImpl cache = new TypeScriptLanguageServiceCacheImpl();

  /** The requests the update sends, as JSON; null when it sends nothing. */
  private String update(Object... fileStampText) {
    Map<VirtualFile, Long> stamps = new LinkedHashMap<>();
    Map<VirtualFile, Document> documents = new LinkedHashMap<>();
    for (int i = 0; i < fileStampText.length; i += 3) {
      stamps.put((VirtualFile)fileStampText[i], (Long)fileStampText[i + 1]);
      documents.put((VirtualFile)fileStampText[i], new DocumentImpl((String)fileStampText[i + 2]));
    }
    JSLanguageServiceObject object = cache.updateCacheAndGetServiceObject(new TypeScriptLanguageServiceUpdateCommand(stamps, documents));
    return object == null ? null : JSLanguageServiceQueueImpl.GSON.toJson(object);
  }

  private static String request(String command, String arguments) {
    return "{\"type\":\"request\",\"command\":\"" + command + "\",\"arguments\":{" + arguments + "}}";
  }

  @Test
  void updatesOpenChangeAndCloseOnlyWhatChanged() {
    File a = new File("/p/a.ts"), b = new File("/p/b.ts"), c = new File("/p/c.ts");
    assertEquals("{\"requests\":[" + request("open", "\"fileContent\":\"let a;\",\"file\":\"/p/a.ts\"") + "," +
                 request("open", "\"fileContent\":\"b\\nb\",\"file\":\"/p/b.ts\"") + "]}",
                 update(a, 1L, "let a;", b, 1L, "b\nb"));
    assertNull(update(a, 1L, "let a;", b, 1L, "b\nb"));

    // a changed: its whole old text (one line of 6) is replaced; b is no longer wanted
    assertEquals("{\"requests\":[" +
                 request("change", "\"endLine\":1,\"endOffset\":7,\"insertString\":\"let a = 1;\",\"line\":1,\"offset\":1,\"file\":\"/p/a.ts\"") + "," +
                 request("close", "\"file\":\"/p/b.ts\"") + "]}",
                 update(a, 2L, "let a = 1;"));

    // an editor's open keeps the file open through updates that do not list it, until its close
    assertNotNull(cache.updateCacheAndGetServiceObject(new TypeScriptOpenEditorCommand(c, 1, 0, 0, 0, "")));
    assertNull(update(a, 2L, "let a = 1;"));
    assertNull(cache.updateCacheAndGetServiceObject(new TypeScriptReloadFileCommand(c)));
    assertNotNull(cache.updateCacheAndGetServiceObject(new TypeScriptReloadFileCommand(b)));
    TypeScriptFileObject args = new TypeScriptFileObject();
    args.file = c.path;
    assertNotNull(cache.updateCacheAndGetServiceObject(new TypeScriptCloseEditorCommand(args, c)));
    assertNull(cache.updateCacheAndGetServiceObject(new TypeScriptCloseEditorCommand(args, c)));
  }

  @Test
  void aFileChangedWithoutADocumentIsChangedOnceItHasOne() {
    File a = new File("/p/a.ts");
    update(a, 1L, "a");
    assertNull(cache.updateCacheAndGetServiceObject(new TypeScriptLanguageServiceUpdateCommand(Map.of(a, 2L), Map.of())));
    assertEquals("{\"requests\":[" + request("change", "\"endLine\":1,\"endOffset\":2,\"insertString\":\"b\",\"line\":1,\"offset\":1,\"file\":\"/p/a.ts\"") + "]}",
                 update(a, 2L, "b"));
  }

  @Test
  void renamedFileIsClosedUnderItsOldPathOnly() {
    File a = new File("/p/a.ts"), b = new File("/p/b.ts");
    update(a, 1L, "a", b, 1L, "b");
    a.path = "/p/a2.ts";
    b.path = "/p/b2.ts";
    // a is still wanted: closed under the old path, opened under the new; b is dropped: closed once, under the path the service knows
    String requests = update(a, 1L, "a");
    assertTrue(requests.contains(request("close", "\"file\":\"/p/a.ts\"")), requests);
    assertTrue(requests.contains(request("close", "\"file\":\"/p/b.ts\"")), requests);
    assertTrue(requests.endsWith(request("open", "\"fileContent\":\"a\",\"file\":\"/p/a2.ts\"") + "]}"), requests);
    assertEquals(3, requests.split("\"command\"").length - 1, requests);
    // the new path is kept: nothing more to send, and a drop closes the path the service now has
    assertNull(update(a, 1L, "a"));
    assertEquals("{\"requests\":[" + request("close", "\"file\":\"/p/a2.ts\"") + "]}", update());
  }
}
