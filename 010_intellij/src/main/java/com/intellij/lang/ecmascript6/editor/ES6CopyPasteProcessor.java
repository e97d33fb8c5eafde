/*
 * On copy, finds each unqualified reference in the copied ranges that resolves to a symbol from
 * another file or module, either through an import or as an export of the reference's own external
 * module. Each such symbol is recorded as a module path, import info and module flag, and the
 * records go on the clipboard under ES6_IMPORTS_FLAVOR. On paste, extractTransferableData reads
 * the records back, and processTransferableData adds an import for each name that does not already
 * resolve in the target file. Both copy and paste first pass checkFile, so work is done only for
 * JavaScript or TypeScript files that support imports, outside dumb mode, with the matching
 * auto-import setting on.
 */
package com.intellij.lang.ecmascript6.editor;

import com.intellij.codeInsight.daemon.impl.CollectHighlightsUtil;
import com.intellij.codeInsight.editorActions.CopyPastePostProcessor;
import com.intellij.codeInsight.editorActions.TextBlockTransferableData;
import com.intellij.lang.ecmascript6.psi.ES6FromClause;
import com.intellij.lang.ecmascript6.psi.ES6ImportDeclaration;
import com.intellij.lang.ecmascript6.psi.ES6ImportExportDeclaration;
import com.intellij.lang.ecmascript6.psi.ES6ImportExportDeclarationPart;
import com.intellij.lang.ecmascript6.psi.ES6ImportSpecifier;
import com.intellij.lang.ecmascript6.psi.ES6ImportSpecifierAlias;
import com.intellij.lang.ecmascript6.psi.ES6ImportedExportedDefaultBinding;
import com.intellij.lang.ecmascript6.psi.impl.ES6ImportPsiUtil;
import com.intellij.lang.ecmascript6.refactoring.ES6ReferenceExpressionsInfo;
import com.intellij.lang.ecmascript6.resolve.ES6ImportHandler;
import com.intellij.lang.ecmascript6.resolve.ES6PsiUtil;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.dialects.JSLanguageFeature;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.resolve.JSResolveResult;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.JSStubBasedPsiTreeUtil;
import com.intellij.lang.javascript.settings.JSApplicationSettings;
import com.intellij.lang.typescript.psi.TypeScriptAddImportExecutor;
import com.intellij.lang.typescript.psi.TypeScriptPsiUtil;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ES6CopyPasteProcessor extends CopyPastePostProcessor<ES6CopyPasteProcessor.ES6ImportsTransferableData> {

  /**
   * The clipboard finds this data by this flavor: getFlavor returns it when the data is stored,
   * and extractTransferableData asks for it when reading back.
   */
  private static final DataFlavor
    ES6_IMPORTS_FLAVOR = new DataFlavor(ES6ImportsTransferableData.class, "es6 imports");
  public static final Logger LOGGER = Logger.getInstance(ES6CopyPasteProcessor.class);

  @NotNull
  @Override
  public List<ES6ImportsTransferableData> collectTransferableData(final PsiFile file,
                                                                  final Editor editor,
                                                                  final int[] startOffsets,
                                                                  final int[] endOffsets) {
    // The paste side runs the same gate, so data collected here is only useful where it can be
    // applied.
    if (!checkFile(file)) {
      return ContainerUtil.emptyList();
    }
    try {
      Collection<JSReferenceExpression> referenceExpressions = ContainerUtil.newArrayList();
      Collection<TextRange> ranges = ContainerUtil.newArrayList();
      // startOffsets and endOffsets are parallel arrays holding one range per selection. The
      // ranges are kept so declarations copied along with the text can be filtered out later.
      for (int j = 0; j < startOffsets.length; j++) {
        ranges.add(new TextRange(startOffsets[j], endOffsets[j]));
        for (PsiElement element : CollectHighlightsUtil.getElementsInRange(file, startOffsets[j], endOffsets[j])) {

          if (element instanceof JSReferenceExpression) {
            referenceExpressions.add((JSReferenceExpression)element);
          }
          //skip, person already import something
          if (element instanceof ES6ImportDeclaration || element instanceof ES6ImportExportDeclarationPart) {
            return ContainerUtil.emptyList();
          }
        }
      }
      if (referenceExpressions.isEmpty()) return ContainerUtil.emptyList();
      // Keys compare by value, so several references to the same symbol of the same module
      // collapse into one entry. The value is the resolved declaration, which the range filter
      // below needs.
      Map<ImportedElement, PsiElement> elements = ContainerUtil.newHashMap();
      for (JSReferenceExpression expression : referenceExpressions) {
        processReferenceExpression(expression, elements);
      }
      // Drop every symbol whose declaration lies in this file inside one of the copied ranges,
      // because the pasted text already brings that declaration with it.
      List<ImportedElement> filteredElements =
        elements.entrySet().stream()
          .filter(entry -> !file.equals(entry.getValue().getContainingFile()) ||
                           ranges.stream().noneMatch(range -> range.contains(entry.getValue().getTextRange())))
          .map(el -> el.getKey())
          .collect(Collectors.toList());
      // The records are copied into an ArrayList because ES6ImportsTransferableData accepts only
      // that type.
      return elements.isEmpty() ? ContainerUtil.emptyList() : Collections
        .singletonList(new ES6ImportsTransferableData(ContainerUtil.newArrayList(filteredElements)));
    }
    catch (Exception e) {
      // Any failure is logged and the copy goes ahead with no import data.
      LOGGER.error(e.getMessage(), e);
    }
    return ContainerUtil.emptyList();
  }

  /**
   * The dialect must support import declarations, and the auto-import setting for its language
   * must be on. ECMA6 is tested before TypeScript, so a dialect with both flags follows the
   * JavaScript setting; a dialect with neither returns false.
   */
  @Contract("null -> false")
  public boolean checkFile(@Nullable PsiFile file) {
    if (!(file instanceof JSFile)) return false;
    if (DumbService.isDumb(file.getProject())) return false;
    DialectOptionHolder holder = DialectDetector.dialectOfElement(file);
    if (holder == null || !holder.hasFeature(JSLanguageFeature.IMPORT_DECLARATIONS)) return false;

    if (holder.isECMA6) {
      return JSApplicationSettings.getInstance().isUseJavaScriptAutoImport();
    }
    else if (holder.isTypeScript){
      return JSApplicationSettings.getInstance().isUseTypeScriptAutoImport();
    }
    return false;
  }

  /**
   * Walks the resolve results in order and stops at the first one that produces an entry, so later
   * results are ignored. A result that is not a JSResolveResult, is invalid or has no element is
   * skipped.
   */
  private static void processReferenceExpression(@NotNull JSReferenceExpression element,
                                                 @NotNull Map<ImportedElement, PsiElement> elements) {
    // A qualified reference such as a.b is skipped; only its leftmost part could need an import.
    if (element.getQualifier() != null) return;
    String name = element.getReferenceName();
    if (StringUtil.isEmpty(name)) return;
    ResolveResult[] results = element.multiResolve(false);
    PsiElement refModule = ES6PsiUtil.findExternalModule(element);
    for (ResolveResult result : results) {
      PsiElement currentElement = result.getElement();
      if (!(result instanceof JSResolveResult) ||
          !result.isValidResult() ||
          currentElement == null) continue;
      PsiElement fileOrModuleFromImport = getFileOrModuleFromImport((JSResolveResult)result);
      // Case for a symbol that is not reached through an import: it is declared and exported, by
      // name or as default, in the same external module the reference lives in. Pasted into
      // another file, it would need an import from that module.
      if (fileOrModuleFromImport == null &&
          refModule != null &&
          currentElement instanceof JSQualifiedNamedElement &&
          ES6ImportHandler.isExportedWithNameOrDefault(currentElement)) {
        PsiElement currentModule = ES6PsiUtil.findExternalModule(currentElement);
        if (currentModule != null && refModule.isEquivalentTo(currentModule)) {
          ImportedElement importedElement = createImportedElement(currentElement, name, currentModule);
          if (importedElement != null) {
            elements.put(importedElement, currentElement);
            return;
          }
        }
      }

      // The symbol is reached through an import in the source file, so that import's info is
      // reused. If the imported target has no usable path, the loop tries the next result.
      if (fileOrModuleFromImport != null) {
        Pair<PsiElement, ES6ImportPsiUtil.CreateImportExportInfo> info =
          ES6ReferenceExpressionsInfo.getImportInfo(name, (JSResolveResult)result, null);
        if (info != null) {
          String path = getModuleNameOrPath(fileOrModuleFromImport);
          if (path == null) continue;
          elements.put(new ImportedElement(path, info.second, fileOrModuleFromImport instanceof TypeScriptModule), currentElement);
          return;
        }
      }
    }
  }

  /**
   * Chooses DEFAULT for a default export and SPECIFIER otherwise. For example, export default
   * class Foo referenced as Foo gives info (Foo, DEFAULT). Returns null for an augmentation module
   * or a module with no path, which lets the caller fall through to the import case.
   */
  @Nullable
  private static ImportedElement createImportedElement(@NotNull PsiElement currentElement,
                                                       @NotNull String name,
                                                       @NotNull PsiElement currentModule) {

    String path = getModuleNameOrPath(currentModule);
    if (path == null || TypeScriptPsiUtil.isAugmentationModule(currentElement)) return null;
    ES6ImportPsiUtil.ImportExportType type = ES6ImportHandler.isExportedWithDefault(currentElement)
                                             ? ES6ImportPsiUtil.ImportExportType.DEFAULT
                                             : ES6ImportPsiUtil.ImportExportType.SPECIFIER;
    ES6ImportPsiUtil.CreateImportExportInfo info =
      new ES6ImportPsiUtil.CreateImportExportInfo(name, type);
    return new ImportedElement(path, info, currentModule instanceof TypeScriptModule);
  }

  /**
   * For a file this gives its virtual file path, which the paste side turns back into a file with
   * findFileByPath. For a TypeScriptModule it gives the module name, which is used as the import
   * source. Any other element gives null.
   */
  @Nullable
  private static String getModuleNameOrPath(PsiElement fileOrModule) {
    if (fileOrModule instanceof PsiFile) {
      return ((PsiFile)fileOrModule).getVirtualFile().getPath();
    }
    else if (fileOrModule instanceof TypeScriptModule) {
      return ((TypeScriptModule)fileOrModule).getName();
    }
    return null;
  }

  /**
   * Prefers the import recorded on the resolve result. Otherwise it falls back to the resolved
   * element when that element is itself an alias, a specifier or a default binding.
   */
  @Nullable
  private static PsiElement getFileOrModuleFromImport(@NotNull JSResolveResult jsResolveResult) {
    ES6ImportExportDeclarationPart importDeclarationPart = jsResolveResult.getES6Import();
    if (importDeclarationPart == null) {
      PsiElement element = jsResolveResult.getElement();
      if (element instanceof ES6ImportSpecifierAlias) {
        importDeclarationPart = ((ES6ImportSpecifierAlias)element).findSpecifierElement();
      }
      else if (element instanceof ES6ImportedExportedDefaultBinding ||
               element instanceof ES6ImportSpecifier) {
        importDeclarationPart = (ES6ImportExportDeclarationPart)element;
      }
    }
    if (importDeclarationPart != null) {
      return getFileOrModuleFromDeclaration(importDeclarationPart.getDeclaration());
    }
    return null;
  }

  /**
   * Accepts only an unambiguous source. Augmentation modules are removed, the set drops
   * duplicates, and exactly one target must remain, either a file or an external module. If the
   * from clause resolves to two different files, this returns null and the symbol is not recorded.
   */
  @Nullable
  private static PsiElement getFileOrModuleFromDeclaration(@Nullable ES6ImportExportDeclaration declaration) {
    if (declaration == null) return null;
    ES6FromClause clause = declaration.getFromClause();
    if (clause == null) return null;
    Collection<PsiElement> psiElements =
      clause.resolveReferencedElements().stream()
        .filter(el -> !TypeScriptPsiUtil.isAugmentationModule(el))
        .collect(Collectors.toSet());
    if (psiElements.size() != 1) return null;
    PsiElement fileCandidate = ContainerUtil.getFirstItem(psiElements);
    if (fileCandidate instanceof PsiFile || ES6PsiUtil.isExternalModule(fileCandidate)) {
      return fileCandidate;
    }
    return null;
  }

  @NotNull
  @Override
  public List<ES6ImportsTransferableData> extractTransferableData(Transferable content) {
    if (!content.isDataFlavorSupported(ES6_IMPORTS_FLAVOR)) return ContainerUtil.emptyList();
    try {
      Object data = content.getTransferData(ES6_IMPORTS_FLAVOR);
      if (data instanceof ES6ImportsTransferableData) return Collections.singletonList((ES6ImportsTransferableData)data);
      if (data instanceof List) return (List)data;
    }
    catch (Exception ignored) {/*default returns*/}
    return super.extractTransferableData(content);
  }

  @Override
  public void processTransferableData(Project project,
                                      Editor editor,
                                      RangeMarker bounds,
                                      int caretOffset,
                                      Ref<Boolean> indented,
                                      List<ES6ImportsTransferableData> values) {

    // Resolving the names below needs indexes, so nothing is done in dumb mode.
    if (DumbService.getInstance(project).isDumb()) return;
    Document document = editor.getDocument();
    PsiFile file = PsiDocumentManager.getInstance(project).getPsiFile(document);
    if (!checkFile(file)) return;

    // Commits the documents so the PSI includes the pasted text before the local resolve check
    // runs.
    PsiDocumentManager.getInstance(project).commitAllDocuments();
    PsiManager manager = file.getManager();
    GlobalSearchScope scope = JSResolveUtil.getResolveScope(file);

    for (ES6ImportsTransferableData value : values) {
      List<ImportedElement> elements = value.getImportedElements();
      for (ImportedElement element : elements) {
        String fileOrModuleName = element.myPath;
        ES6ImportPsiUtil.CreateImportExportInfo createInfo = element.myInfo;
        String exportedName = createInfo.getExportedName();
        String importedName = createInfo.getImportedName();
        // Either name may be null, so each falls back to the other. For example, exportedName null
        // and importedName foo give foo for both.
        String actualExportedName = ObjectUtils.coalesce(exportedName, importedName);
        String actualImportedName = ObjectUtils.coalesce(importedName, exportedName);
        // The entry is skipped when the name already resolves in the target file, for example
        // because the file declares or imports it, including through the pasted text.
        if (actualExportedName == null ||
            JSStubBasedPsiTreeUtil.resolveLocallyWithMergedResults(actualImportedName, file).size() > 0) {
          continue;
        }

        // For a TypeScript module, the path is a module name. The executor either adds an import
        // from that module or uses an existing one, and it is given the raw exportedName.
        if (element.myExternalModule) {
          //noinspection ConstantConditions
          new TypeScriptAddImportExecutor(actualImportedName, editor, file)
            .createImportOrUseExisting(exportedName, null, fileOrModuleName, createInfo.getImportType());
        }
        else {
          // The recorded path is looked up on the target file's own file system. The file must be
          // inside the resolve scope and must not be the target itself, so a file never imports
          // from itself.
          VirtualFile candidateFile = file.getVirtualFile().getFileSystem().findFileByPath(fileOrModuleName);
          if (candidateFile == null || !scope.accept(candidateFile)) continue;
          PsiFile targetFile = manager.findFile(candidateFile);
          if (targetFile == null || targetFile.equals(file)) continue;
          // The import is inserted inside a write action because it changes the PSI.
          WriteAction.run(() -> ES6ImportPsiUtil.insertJSImport(file, createInfo, targetFile, editor));
        }
      }
    }
  }

  /**
   * Implements Serializable so it can sit on the clipboard. equals and hashCode cover all three
   * fields, which is what lets the map in collectTransferableData merge duplicates.
   */
  public static class ImportedElement implements Serializable {
    @NotNull private final String myPath;
    @NotNull private final ES6ImportPsiUtil.CreateImportExportInfo myInfo;
    private final boolean myExternalModule;

    public ImportedElement(@NotNull String filePath,
                           @NotNull ES6ImportPsiUtil.CreateImportExportInfo info,
                           boolean isExternalModule) {
      myPath = filePath;
      myInfo = info;
      myExternalModule = isExternalModule;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      ImportedElement element = (ImportedElement)o;
      return myExternalModule == element.myExternalModule &&
             Objects.equals(myPath, element.myPath) &&
             Objects.equals(myInfo, element.myInfo);
    }

    @Override
    public int hashCode() {
      return Objects.hash(myPath, myInfo, myExternalModule);
    }
  }

  /**
   * An offset count of zero means no positions in the copied text are stored. getOffsets and
   * setOffsets therefore return index unchanged and leave the array alone.
   */
  public static class ES6ImportsTransferableData implements TextBlockTransferableData {
    @NotNull private final ArrayList<ImportedElement> myList;

    public ES6ImportsTransferableData(@NotNull ArrayList<ImportedElement> list) {
      myList = list;
    }

    @NotNull
    public List<ImportedElement> getImportedElements() {
      return myList;
    }

    @Override
    public DataFlavor getFlavor() {
      return ES6_IMPORTS_FLAVOR;
    }

    @Override
    public int getOffsetCount() {
      return 0;
    }

    @Override
    public int getOffsets(int[] offsets, int index) {
      return index;
    }

    @Override
    public int setOffsets(int[] offsets, int index) {
      return index;
    }
  }
}
