/*
 * Asks the running TypeScript service for quick fixes of one reported problem and turns each
 * answer into an intention action. getFixes fills the "getCodeFixes" arguments from the problem's
 * range and error code, then waits a bounded time for the answer body and wraps each object in it
 * in a Fix. Invoking a Fix applies only the text changes that name this file, starting from the
 * last position.
 */
package com.intellij.lang.typescript.compiler.languageService.codeFixes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.lang.javascript.service.JSLanguageServiceQueue;
import com.intellij.lang.javascript.service.JSLanguageServiceUtil;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerService;
import com.intellij.lang.typescript.compiler.languageService.TypeScriptLanguageServiceAnnotationResult;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCommandWithArguments;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptFileObject;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The quick fixes the TypeScript service offers for one problem ("getCodeFixes"): each a description
 * and the text changes of the file that make it.
 */
public class TypeScriptLanguageServiceFixSet {
  /**
   * This bounds the wait for the answer. If the time runs out, the exception is caught and
   * getFixes returns an empty list.
   */
  private static final long TIMEOUT_MS = 5000;

  @NotNull private final Project myProject;
  @NotNull private final TypeScriptCompilerService myService;
  @NotNull private final VirtualFile myFile;
  @NotNull private final TypeScriptLanguageServiceAnnotationResult myResult;

  /**
   * The problem's start and end are passed as lines and columns, taken unchanged from the
   * annotation result, together with a one-element array holding its error code.
   */
  public static class CodeFixesArgs extends TypeScriptFileObject {
    public int startLine;
    public int startOffset;
    public int endLine;
    public int endOffset;
    public int[] errorCodes;
  }

  public TypeScriptLanguageServiceFixSet(@NotNull Project project, @NotNull TypeScriptCompilerService service, @NotNull VirtualFile file,
                                         @NotNull TypeScriptLanguageServiceAnnotationResult result) {
    myProject = project;
    myService = service;
    myFile = file;
    myResult = result;
  }

  /** The fixes, asked of the running service (at most five seconds); none when it does not answer. */
  @NotNull
  public List<IntentionAction> getFixes() {
    // When no process is running, nothing is sent and the result is empty.
    JSLanguageServiceQueue process = myService.getLSProcess();
    if (process == null) return Collections.emptyList();
    CodeFixesArgs args = new CodeFixesArgs();
    args.file = JSLanguageServiceUtil.normalizeNameAndPath(myFile);
    args.startLine = myResult.getLine();
    args.startOffset = myResult.getColumn();
    args.endLine = myResult.getEndLine();
    args.endOffset = myResult.getEndColumn();
    args.errorCodes = new int[]{myResult.getErrorCode()};
    List<IntentionAction> fixes = new ArrayList<>();
    try {
      // The handler keeps only the answer's "body". get blocks the calling thread until the body
      // arrives or the timeout ends.
      JsonElement body = process.execute(new TypeScriptCommandWithArguments<>("getCodeFixes", args),
                                         (object, answer) -> answer.getElement().get("body")).get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
      // A missing or non-array body means there are no fixes. Array entries that are not objects
      // are skipped.
      if (body == null || !body.isJsonArray()) return fixes;
      for (JsonElement fix : body.getAsJsonArray()) {
        if (fix.isJsonObject()) fixes.add(new Fix(fix.getAsJsonObject()));
      }
    }
    catch (Exception e) {
      // Any failure, such as a timeout, an interruption or a malformed answer, is only logged at
      // debug level.
      JSLanguageServiceQueue.LOGGER.debug(e);
    }
    return fixes;
  }

  /** One fix: its description, and the changes of this file, made from the end backwards. */
  private class Fix implements IntentionAction {
    @NotNull private final JsonObject myFix;

    Fix(@NotNull JsonObject fix) {
      myFix = fix;
    }

    @NotNull
    @Override
    public String getText() {
      // Falls back to the family name when the fix has no description.
      return myFix.has("description") ? myFix.get("description").getAsString() : getFamilyName();
    }

    @NotNull
    @Override
    public String getFamilyName() {
      return "TypeScript";
    }

    @Override
    public boolean isAvailable(@NotNull Project project, Editor editor, PsiFile file) {
      return myFile.isValid();
    }

    @Override
    public void invoke(@NotNull Project project, Editor editor, PsiFile file) {
      Document document = FileDocumentManager.getInstance().getDocument(myFile);
      JsonElement changes = myFix.get("changes");
      if (document == null || changes == null || !changes.isJsonArray()) return;
      List<JsonObject> edits = new ArrayList<>();
      for (JsonElement change : changes.getAsJsonArray()) {
        JsonObject fileChange = change.getAsJsonObject();
        // Changes for other files are skipped. The service's fileName must equal this file's path
        // exactly.
        if (!myFile.getPath().equals(fileChange.get("fileName").getAsString())) continue;
        for (JsonElement edit : fileChange.getAsJsonArray("textChanges")) edits.add(edit.getAsJsonObject());
      }
      // Sorts the edits by start offset, largest first, so each replacement leaves the offsets of
      // the edits still to apply unchanged. For example, with edits at 10 and 40, applying 40
      // first keeps 10 valid. Applying 10 first and inserting 3 characters would move the other
      // edit to 43.
      edits.sort((a, b) -> Integer.compare(offset(document, b.getAsJsonObject("start")), offset(document, a.getAsJsonObject("start"))));
      for (JsonObject edit : edits) {
        document.replaceString(offset(document, edit.getAsJsonObject("start")), offset(document, edit.getAsJsonObject("end")),
                               edit.get("newText").getAsString());
      }
    }

    @Override
    public boolean startInWriteAction() {
      // The platform starts a write action, which replacing document text requires.
      return true;
    }
  }

  private static int offset(@NotNull Document document, @Nullable JsonObject location) {
    if (location == null) return 0;
    return document.getLineStartOffset(location.get("line").getAsInt() - 1) + location.get("offset").getAsInt() - 1;
  }
}
