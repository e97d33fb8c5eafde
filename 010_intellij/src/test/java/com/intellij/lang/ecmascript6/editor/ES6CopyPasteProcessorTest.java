package com.intellij.lang.ecmascript6.editor;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.ecmascript6.psi.impl.ES6ImportPsiUtil;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.settings.JSApplicationSettings;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The imports that copied ES6 code needs, collected on copy, and their insertion into the file
 * pasted into (in its editor).
 */
class ES6CopyPasteProcessorTest {
  @TempDir Path dir;

  // the test begins behind the licence check of the JavaScript file types: it maps .js as the licensed factory would
  @BeforeEach
  void typeJs() {
    FileTypeManager.getInstance().registerFileType(JavaScriptSupportLoader.JAVASCRIPT, "js");
  }

  @AfterEach
  void untypeJs() {
    FileTypeManager.getInstance().removeAssociatedExtension(JavaScriptSupportLoader.JAVASCRIPT, "js");
  }

  /** A plain JavaScript file, read at the project's language level (ECMAScript 6 by default). */
  private PsiFile file(String name, String text) throws Exception {
    Path path = Files.writeString(dir.resolve(name), text);
    return PsiManager.getInstance(HostProject.getDefault()).findFile(LocalFileSystem.getInstance().findFileByPath(path.toString()));
  }

  private static ES6CopyPasteProcessor processor() {
    return (ES6CopyPasteProcessor)PluginDescriptors.of("com.intellij.copyPastePostProcessor").stream()
      .filter(r -> r.className.equals(ES6CopyPasteProcessor.class.getName())).findFirst().orElseThrow().instance();
  }

  /** The imports collected for the copied text, as "path: import". */
  private List<String> copy(PsiFile file, String from, String to) {
    String text = file.getText();
    List<ES6CopyPasteProcessor.ES6ImportsTransferableData> data =
      processor().collectTransferableData(file, null, new int[]{text.indexOf(from)}, new int[]{text.indexOf(to) + to.length()});
    return data.stream().flatMap(d -> d.getImportedElements().stream()).map(e -> {
      try {
        java.lang.reflect.Field path = e.getClass().getDeclaredField("myPath"), info = e.getClass().getDeclaredField("myInfo");
        path.setAccessible(true);
        info.setAccessible(true);
        ES6ImportPsiUtil.CreateImportExportInfo i = (ES6ImportPsiUtil.CreateImportExportInfo)info.get(e);
        return dir.relativize(Path.of((String)path.get(e))) + ": " + i.getImportType() + " " + i.getExportedName() + " as " + i.getImportedName();
      }
      catch (ReflectiveOperationException ex) {
        throw new AssertionError(ex);
      }
    }).sorted().collect(Collectors.toList());
  }

  @Test
  void copiedReferencesBringTheImportsTheirDeclarationsNeed() throws Exception {
    file("lib.js", "export function foo() {}\nexport function x() {}\n");
    file("b.js", "export default function bar() {}\n");
    PsiFile a = file("a.js", "import {foo, x as y} from \"./lib\";\nimport bar from \"./b\";\nexport function own() {}\n" +
                             "foo(bar, y, own, local);\nfunction local() {}\n");
    assertEquals(List.of("a.js: SPECIFIER own as own", "b.js: DEFAULT null as bar", "lib.js: SPECIFIER foo as foo", "lib.js: SPECIFIER x as y"),
                 copy(a, "foo(", "local);"));
    // a declaration copied along needs no import; neither does copied text that holds an import
    assertEquals(List.of("b.js: DEFAULT null as bar", "lib.js: SPECIFIER foo as foo", "lib.js: SPECIFIER x as y"), copy(a, "export function own", "local);"));
    assertEquals(List.of(), copy(a, "import bar", "local);"));
    JSApplicationSettings.getInstance().setUseJavaScriptAutoImport(false);
    try {
      assertEquals(List.of(), copy(a, "foo(", "local);"));
    }
    finally {
      JSApplicationSettings.getInstance().setUseJavaScriptAutoImport(true);
    }

    // the clipboard hands the data back
    ES6CopyPasteProcessor.ES6ImportsTransferableData data = processor().collectTransferableData(a, null, new int[]{a.getText().indexOf("y,")}, new int[]{a.getText().indexOf("y,") + 1}).get(0);
    Transferable clipboard = new Transferable() {
      public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[]{data.getFlavor()}; }
      public boolean isDataFlavorSupported(DataFlavor flavor) { return flavor.equals(data.getFlavor()); }
      public Object getTransferData(DataFlavor flavor) { return data; }
    };
    assertSame(data, processor().extractTransferableData(clipboard).get(0));

    // pasted in a file's editor (the text first, as the host does), an import goes after the file's last import, by the
    // path from the file's folder, and the editor shows it with the pasted text
    Files.createDirectories(dir.resolve("sub"));
    PsiFile c = file("sub/c.js", "import z from \"./z\";\nfoo();\n");
    Project project = HostProject.getDefault();
    Editor editor = ((TextEditor)FileEditorManager.getInstance(project).openFile(c.getVirtualFile(), true)[0]).getEditor();
    editor.getDocument().insertString(editor.getDocument().getTextLength(), "y();\n");
    processor().processTransferableData(project, editor, null, 0, null, List.of(data));
    assertEquals("import z from \"./z\";\nimport {x as y} from \"../lib\";\nfoo();\ny();\n", editor.getDocument().getText());
  }
}
