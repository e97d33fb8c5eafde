/*
 * Resolves AMD module path strings, trying RequireJS "paths" aliases before ordinary
 * file-reference resolution. For a bare module name, it gathers every indexed alias map in the
 * resolve scope and looks the name up in each. A hit is resolved against the directory of each
 * HTML page that is the config file or includes it, or against the directory of that page's
 * data-main script. Among config files, only matches from the ones JSAmdUtil ranks closest to the
 * referencing file are kept. If no alias resolves, the superclass's file resolution runs instead.
 * The template name and soft flag are stored for callers and are not used during resolution.
 */
package com.intellij.lang.javascript.frameworks.amd;

import com.intellij.ide.highlighter.HtmlFileType;
import com.intellij.javascript.JSModuleReference;
import com.intellij.lang.javascript.index.JSCustomSingleEntriesIndex;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.refactoring.BasicJavascriptNamesValidator;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.include.FileIncludeManager;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.SmartList;
import com.intellij.util.indexing.FileBasedIndex;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class JSAmdModuleReference extends JSModuleReference {
  private final String myNewFileTemplateName;
  private final boolean myIsSoft;

  public JSAmdModuleReference(String text,
                              int startInElement,
                              TextRange range,
                              FileReferenceSet fileReferenceSet,
                              String newFileTemplateName,
                              boolean isSoft) {
    super(text, startInElement, range, fileReferenceSet);
    myNewFileTemplateName = newFileTemplateName;
    myIsSoft = isSoft;
  }

  public String getNewFileTemplateName() {
    return myNewFileTemplateName;
  }

  public boolean isSoft() {
    return myIsSoft;
  }

  @Override
  protected void innerResolveInContext(@NotNull final String text,
                                       @NotNull final PsiFileSystemItem psiFileSystemItem,
                                       final Collection<ResolveResult> resolveResults, final boolean incompleteCode) {

    // Aliases are tried only when the text passes BasicJavascriptNamesValidator.isProperty and the
    // whole path forms a single reference. Other paths go straight to file resolution.
    if (BasicJavascriptNamesValidator.isProperty(text) && getFileReferenceSet().getAllReferences().length == 1) {
      final PsiElement element = getElement();
      final PsiManager manager = element.getManager();
      final GlobalSearchScope scope = JSResolveUtil.getResolveScope(element);
      final VirtualFile contextVirtualFile = element.getContainingFile().getVirtualFile();
      final Map<VirtualFile, String> pathAliases = new THashMap<VirtualFile, String>();
      // With a null file filter, this collects the serialized "paths" map of every file in scope,
      // keyed by the config file that defined it.
      FileBasedIndex.getInstance().processValues(JSCustomSingleEntriesIndex.INDEX_ID, "js.require.path.aliases", null,
                                                 new FileBasedIndex.ValueProcessor<String>() {
                                                   @Override
                                                   public boolean process(VirtualFile file, String value) {
                                                     pathAliases.put(file, value);
                                                     return true;
                                                   }
                                                 }, scope);
      String moduleAlias = StringUtil.stripQuotesAroundValue(text);
      VirtualFile closest = null;
      final Collection<PsiElement> candidateResults = new SmartList<PsiElement>();
      for (Map.Entry<VirtualFile, String> entry : pathAliases.entrySet()) {
        String serializedAliasesMap = entry.getValue();
        // This is a cheap text test before deserializing. It can pass false positives, such as
        // "jq" inside "jquery:lib/jquery", which the exact map lookup below then rejects.
        if (!serializedAliasesMap.contains(moduleAlias)) continue;
        VirtualFile file = entry.getKey();
        boolean overwriteIfFound = false;
        // The closeness comparison decides how this config file is used. A negative result lets
        // its matches replace those already collected, a positive result skips it, and zero adds
        // its matches alongside. closest is only set once a file actually yields a match.
        if (closest != null) {
          final int compare = JSAmdUtil.compareClosenessesToContext(file, closest, contextVirtualFile);
          if (compare < 0) {
            overwriteIfFound = true;
          }
          else if (compare > 0) {
            continue;
          }
        }
        final Map<String, String> aliases = JSAmdIndexingHandler.deserializeMap(serializedAliasesMap);
        String alias = aliases.get(moduleAlias);
        if (alias != null) {
          // An alias value names a module without its extension; for example, "lib/jquery" is
          // looked up as "lib/jquery.js".
          String path = alias + ".js";

          // The config file itself comes first, followed by the files that include it. Only
          // entries that are HTML files pass the check below.
          VirtualFile[] includingFilesArray = FileIncludeManager.getManager(element.getProject()).getIncludingFiles(file, false);
          List<VirtualFile> includingFiles = new ArrayList<VirtualFile>(includingFilesArray.length + 1);
          includingFiles.add(file);
          includingFiles.addAll(Arrays.asList(includingFilesArray));

          for (VirtualFile includingFile : includingFiles) {
            if (includingFile.getFileType() != HtmlFileType.INSTANCE) continue;
            final Ref<String> dataMainValue = Ref.create(null);
            FileBasedIndex.getInstance()
              .processValues(JSCustomSingleEntriesIndex.INDEX_ID, "js.require.data.main", includingFile,
                             new FileBasedIndex.ValueProcessor<String>() {
                               @Override
                               public boolean process(VirtualFile file, String value) {
                                 dataMainValue.set(value);
                                 return false;// only single entry is needed with explicit file key
                               }
                             }, scope);
            // The page's own directory is the default base. If the page has a data-main entry and
            // that script exists, the script's directory is used instead. Example: with the page
            // in /web and data-main "js/main", /web/js/main.js exists, so "lib/jquery" resolves to
            // /web/js/lib/jquery.js.
            VirtualFile baseFileDir = includingFile.getParent();
            if (!dataMainValue.isNull()) {
              String dataMainPath = dataMainValue.get() + ".js";
              VirtualFile mainFilePath = includingFile.getParent().findFileByRelativePath(dataMainPath);
              if (mainFilePath != null) baseFileDir = mainFilePath.getParent();
            }
            if (baseFileDir == null) continue;
            VirtualFile referencedFile = baseFileDir.findFileByRelativePath(path);
            PsiFile psiFile;
            // A hit records this config file as the closest one. If it ranked closer than the
            // previous one, the earlier candidates are dropped first.
            if (referencedFile != null && (psiFile = manager.findFile(referencedFile)) != null) {
              closest = file;
              if (overwriteIfFound) candidateResults.clear();
              candidateResults.add(psiFile);
            }
          }
        }
      }
      // If any alias resolved, all candidates are reported and file resolution is skipped
      // entirely.
      if (!candidateResults.isEmpty()) {
        for (PsiElement result : candidateResults) {
          resolveResults.add(new PsiElementResolveResult(result));
        }
        return;
      }
    }
    super.innerResolveInContext(text, psiFileSystemItem, resolveResults, incompleteCode);
  }
}
