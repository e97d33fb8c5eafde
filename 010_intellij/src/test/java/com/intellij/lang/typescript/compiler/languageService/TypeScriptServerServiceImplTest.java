/*
 * Writes a Node script, a TypeScript file and a tsconfig.json into a fresh directory, and opens a
 * HostProject on it. The project's compiler settings are pointed at the script before the
 * TypeScript compiler service is fetched. The test then drives the service through file filtering,
 * highlighting, fixes, completion and compilation, checking the answers and the requests.log the
 * script appends. setUp skips the tests without node and maps the .ts and .js extensions; tearDown
 * disposes the service and removes those mappings again.
 */
package com.intellij.lang.typescript.compiler.languageService;

import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.TypeScriptFileType;
import com.intellij.lang.javascript.integration.JSAnnotationError;
import com.intellij.lang.javascript.service.JSFileHighlightingInfo;
import com.intellij.lang.javascript.service.JSLanguageServiceResultContainer;
import com.intellij.lang.javascript.service.JSLanguageServiceUpdateContext;
import com.intellij.lang.javascript.service.JSLanguageServiceUsagesCollector;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerService;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerSettings;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/**
 * The TypeScript language service client as the descriptor registers it, against a stand-in
 * service: a Node script that keeps the files it is sent open, reports "missing" as an unknown
 * name (TS2304), offers a fix for it, completes the file's words, compiles a file by copying it to
 * its .js, and logs each request it reads.
 */
class TypeScriptServerServiceImplTest {
  private static final String SERVICE =
    "const fs = require('fs'), path = require('path'), readline = require('readline');\n" +
    "const open = new Map();\n" +
    "const send = o => process.stdout.write(JSON.stringify(o) + '\\n');\n" +
    "const text = f => open.has(f) ? open.get(f) : fs.readFileSync(f, 'utf8');\n" +
    "const at = (t, line, col) => t.split('\\n').slice(0, line - 1).reduce((n, l) => n + l.length + 1, 0) + col - 1;\n" +
    "function diagnostics(file) {\n" +
    "  const result = [];\n" +
    "  text(file).split('\\n').forEach((l, i) => { const c = l.indexOf('missing'); if (c >= 0) result.push(\n" +
    "    {start: {line: i + 1, offset: c + 1}, end: {line: i + 1, offset: c + 8}, text: \"Cannot find name 'missing'.\", code: 2304, category: 'error'}); });\n" +
    "  return result;\n" +
    "}\n" +
    "function run(req) {\n" +
    "  const a = req.arguments || {};\n" +
    "  fs.appendFileSync(path.join(__dirname, 'requests.log'), req.command + ' ' + (a.file ? path.basename(a.file) : '') + '\\n');\n" +
    "  switch (req.command) {\n" +
    "    case 'open': open.set(a.file, a.fileContent != null ? a.fileContent : fs.readFileSync(a.file, 'utf8')); return null;\n" +
    "    case 'close': open.delete(a.file); return null;\n" +
    "    case 'change': { const t = open.get(a.file); open.set(a.file, t.slice(0, at(t, a.line, a.offset)) + a.insertString + t.slice(at(t, a.endLine, a.endOffset))); return null; }\n" +
    "    case 'composite': a.requests.forEach(run); return null;\n" +
    "    case 'syntacticDiagnosticsSync': return [];\n" +
    "    case 'semanticDiagnosticsSync': return diagnostics(a.file);\n" +
    "    case 'completions': return [...new Set(text(a.file).match(/[A-Za-z_]\\w*/g))].map(name => ({name, kind: 'var'}));\n" +
    "    case 'compile': { const out = a.file.replace(/\\.ts$/, '.js'); fs.writeFileSync(out, text(a.file));\n" +
    "      return {generatedFiles: [out], processedFiles: [a.file], infos: [{file: a.file, diagnostics: diagnostics(a.file)}]}; }\n" +
    "    case 'getCodeFixes': return [{description: \"Declare 'missing'\", changes: [{fileName: a.file,\n" +
    "      textChanges: [{start: {line: 1, offset: 1}, end: {line: 1, offset: 1}, newText: 'declare let missing: number;\\n'}]}]}];\n" +
    "  }\n" +
    "  return null;\n" +
    "}\n" +
    "send({message: {version: 'v2.1.5', supportedErrorCodes: [2304, '2322']}});\n" +
    "readline.createInterface({input: process.stdin}).on('line', line => {\n" +
    "  const req = JSON.parse(line);\n" +
    "  send({seq: 0, type: 'response', command: req.command, request_seq: req.seq, success: true, body: run(req)});\n" +
    "});\n";

  /**
   * JUnit creates a new directory for each test. The script writes requests.log next to itself, so
   * the log is per test as well.
   */
  @TempDir Path dir;
  /**
   * Held in a field so tearDown can dispose of it even after a failed assertion.
   */
  private TypeScriptServerServiceImpl service;

  @BeforeEach
  void setUp() {
    // assumeTrue skips, rather than fails, the test when no PATH entry holds an executable named
    // node.
    assumeTrue(Arrays.stream(System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)).anyMatch(d -> new File(d, "node").canExecute()),
               "node is not on PATH");
    // the test begins behind the licence check of the JavaScript file types: it maps .ts and .js as the licensed factory would
    FileTypeManager.getInstance().registerFileType(TypeScriptFileType.INSTANCE, "ts");
    FileTypeManager.getInstance().registerFileType(JavaScriptSupportLoader.JAVASCRIPT, "js");
  }

  @AfterEach
  void tearDown() {
    if (service != null) service.dispose();
    // Removing both mappings leaves the file type registry as it was for other tests.
    FileTypeManager.getInstance().removeAssociatedExtension(TypeScriptFileType.INSTANCE, "ts");
    FileTypeManager.getInstance().removeAssociatedExtension(JavaScriptSupportLoader.JAVASCRIPT, "js");
  }

  private List<String> log() throws Exception {
    Path log = dir.resolve("requests.log");
    // An empty list stands for a script that has not logged any request yet.
    return Files.exists(log) ? Files.readAllLines(log) : List.of();
  }

  @Test
  void serviceSyncsFilesAndAnswersDiagnosticsFixesCompletionsAndCompiles() throws Exception {
    Files.writeString(dir.resolve("service.js"), SERVICE);
    Path a = Files.writeString(dir.resolve("a.ts"), "let x = missing;\n");
    Files.writeString(dir.resolve("tsconfig.json"), "{\"compilerOptions\": {}}");
    HostProject project = new HostProject("ts", dir.toString());
    TypeScriptCompilerSettings.getSettings(project).setServicePath(dir.resolve("service.js").toString());
    service = (TypeScriptServerServiceImpl)project.getService(TypeScriptCompilerService.class);

    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(a.toString());
    VirtualFile js = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("b.js"), "").toString());
    // Before allowJs is set in tsconfig.json, the filter accepts the .ts file and rejects the .js
    // file.
    assertTrue(service.getAcceptableFilesFilter().value(file));
    assertFalse(service.getAcceptableFilesFilter().value(js));
    PsiFile jsPsi = PsiManager.getInstance(project).findFile(js);
    assertFalse(service.canHighlight(jsPsi));

    Document document = FileDocumentManager.getInstance().getDocument(file);
    PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
    // as the annotator asks: with the file open in an editor
    JSLanguageServiceUpdateContext context = new JSLanguageServiceUpdateContext(Map.of(file, 1L), Map.of(file, document), Map.of());
    // The future is awaited for at most 20 seconds, so a stalled Node process fails the test
    // instead of hanging it.
    List<JSAnnotationError> errors = service.highlight(psiFile, new JSFileHighlightingInfo(file, context)).get(20, TimeUnit.SECONDS);
    assertEquals(1, errors.size(), errors.toString());
    JSAnnotationError error = errors.get(0);
    assertEquals("TS2304: Cannot find name 'missing'.", error.getDescription());
    assertEquals(1, error.getLine());
    // "let x = missing;" has 'missing' at index 8. The script reports offset 8 + 1 = 9, and the
    // error carries that 1-based column unchanged.
    assertEquals(9, error.getColumn());
    assertEquals(ProblemHighlightType.LIKE_UNKNOWN_SYMBOL, error.getHighlightType());
    // The first request logs "composite " with a trailing space because it has no file argument.
    // run() then recurses into the open request it wraps, which logs "open a.ts".
    assertEquals(List.of("composite ", "open a.ts"), log().subList(0, 2));

    // the statistics record that the project ran the service
    JSLanguageServiceUsagesCollector usages = (JSLanguageServiceUsagesCollector)PluginDescriptors.of("com.intellij.statistics.usagesCollector").get(0).instance();
    // The statistics collector is the first registration of its extension point. It reports a
    // single usage, named after the service implementation.
    assertEquals(Set.of(new UsageDescriptor("TypeScriptServerServiceImpl")), usages.getProjectUsages(project));

    // The fix's text is the description from the script's getCodeFixes answer.
    assertEquals(List.of("Declare 'missing'"), service.getFixes(psiFile, error).stream().map(f -> f.getText()).collect(Collectors.toList()));

    // The script ignores the offset 4 and returns each identifier-like word once, in order of
    // first appearance. A JavaScript Set keeps insertion order, so this gives let, x, missing.
    List<String> names = service.updateAndGetCompletionItems(file, psiFile, document, 4).get(20, TimeUnit.SECONDS).stream()
      .map(entry -> entry.name).collect(Collectors.toList());
    assertEquals(List.of("let", "x", "missing"), names);

    // The script's compile copies the open text to a.js. It reports that path as generated and one
    // file entry holding the single 'missing' diagnostic.
    JSLanguageServiceResultContainer compiled = service.compileFileAndGetErrors(file).get(20, TimeUnit.SECONDS);
    assertEquals(List.of(dir.resolve("a.js").toString()), compiled.emittedFiles);
    assertEquals("let x = missing;\n", Files.readString(dir.resolve("a.js")));
    assertEquals(1, compiled.results.size());

    // with compile on change, a file opened in an editor is compiled once the service has it
    Files.writeString(dir.resolve("tsconfig.json"), "{\"compilerOptions\": {\"allowJs\": true}}");
    // After tsconfig.json gains allowJs, the filter accepts the .js file that it rejected before.
    assertTrue(service.getAcceptableFilesFilter().value(js));
    // under allowJs, plain JavaScript is highlighted by the service too
    Files.writeString(dir.resolve("b.js"), "var y = missing;\n");
    assertTrue(service.canHighlight(jsPsi));
    // Unlike the first highlight, this context gives the .js file a stamp but no document.
    context = new JSLanguageServiceUpdateContext(Map.of(js, 1L), Map.of(), Map.of());
    assertEquals(List.of("TS2304: Cannot find name 'missing'."), service.highlight(jsPsi, new JSFileHighlightingInfo(js, context))
      .get(20, TimeUnit.SECONDS).stream().map(JSAnnotationError::getDescription).collect(Collectors.toList()));
    // With recompile on changes turned on, opening c.ts in an editor should lead the service to
    // compile it without an explicit compile call.
    TypeScriptCompilerSettings.getSettings(project).setRecompileOnChanges(true);
    VirtualFile c = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("c.ts"), "let c = 1;\n").toString());
    service.openEditor(c);
    // Polls up to 200 times with 50 ms sleeps (about 10 seconds), flushing the service's queues
    // each round until c.js appears.
    for (int i = 0; i < 200 && !Files.exists(dir.resolve("c.js")); i++) {
      service.flushQueues();
      Thread.sleep(50);
    }
    // The script's compile copies text unchanged, so c.js must equal the source of c.ts.
    assertEquals("let c = 1;\n", Files.readString(dir.resolve("c.js")));
  }

  @Test
  void codesAfterAnUnreadableOneStillGetFixes() throws Exception {
    // The first supported error code becomes the string 'x', which is not a number. 2304 follows
    // it, so the test checks that codes listed after an unreadable one are still used for fixes.
    Files.writeString(dir.resolve("service.js"), SERVICE.replace("[2304, '2322']", "['x', 2304]"));
    Path a = Files.writeString(dir.resolve("a.ts"), "let x = missing;\n");
    HostProject project = new HostProject("ts", dir.toString());
    TypeScriptCompilerSettings.getSettings(project).setServicePath(dir.resolve("service.js").toString());
    service = (TypeScriptServerServiceImpl)project.getService(TypeScriptCompilerService.class);
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(a.toString());
    PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
    JSLanguageServiceUpdateContext context =
      new JSLanguageServiceUpdateContext(Map.of(file, 1L), Map.of(file, FileDocumentManager.getInstance().getDocument(file)), Map.of());
    JSAnnotationError error = service.highlight(psiFile, new JSFileHighlightingInfo(file, context)).get(20, TimeUnit.SECONDS).get(0);
    assertEquals(List.of("Declare 'missing'"), service.getFixes(psiFile, error).stream().map(f -> f.getText()).collect(Collectors.toList()));
  }
}
