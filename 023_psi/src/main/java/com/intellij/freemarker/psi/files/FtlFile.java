/*
 * Represents a template file and resolves names at its top level. getImplicitVariables parses
 * @ftlvariable comments into a cached list, merging declarations that share a first name segment
 * and a file attribute. processDeclarations feeds a scope processor from several sources: those
 * variables, the matching ones from the module's implicit templates, and the global providers'
 * variables. It stops as soon as the processor returns false. getImplicitlyIncludedFiles walks the
 * module's content roots to find the implicit templates.
 */
package com.intellij.freemarker.psi.files;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.freemarker.psi.FtlLanguage;
import com.intellij.freemarker.psi.FtlXmlRootTag;
import com.intellij.freemarker.psi.variables.FtlImplicitVariable;
import com.intellij.freemarker.psi.variables.FtlVariable;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A FreeMarker template. Comments declare the data model's variables:
 * &lt;#-- @ftlvariable name="user" type="com.acme.User" --&gt; (a dotted name declares a
 * sub-variable; file="other.ftl" declares it for that template). Templates named
 * IMPLICIT_FILE_NAME declare for all templates of their module.
 */
public class FtlFile extends PsiFileBase {
  public static final String IMPLICIT_FILE_NAME = "freemarker_implicit.ftl";
  private static final Pattern VARIABLE_COMMENT = Pattern.compile(".#--\\s*@ftlvariable\\s(.*)--.", Pattern.DOTALL);
  /**
   * Values are taken up to the next double quote, so a value cannot itself contain one.
   */
  private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");

  public FtlFile(FileViewProvider viewProvider) {
    // Uses the provider's base language when it is an FtlLanguage, and FtlLanguage.INSTANCE
    // otherwise.
    super(viewProvider, viewProvider.getBaseLanguage() instanceof FtlLanguage ? viewProvider.getBaseLanguage() : FtlLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public FileType getFileType() {
    return FtlFileType.INSTANCE;
  }

  public FtlXmlRootTag getRootTag() {
    return findChildByClass(FtlXmlRootTag.class);
  }

  /** Two templates of the same file are the same template. */
  @Override
  public boolean isEquivalentTo(PsiElement another) {
    // Without a virtual file, only the very same instance counts as equivalent.
    return another == this || another instanceof FtlFile && getVirtualFile() != null && getVirtualFile().equals(((FtlFile) another).getVirtualFile());
  }

  /** The variables declared in this template's comments. */
  public List<FtlImplicitVariable> getImplicitVariables() {
    return CachedValuesManager.getManager(getProject()).getCachedValue(this, new CachedValueProvider<List<FtlImplicitVariable>>() {
      @Override
      public Result<List<FtlImplicitVariable>> compute() {
        // MODIFICATION_COUNT is project-wide, so any PSI change anywhere drops this cache.
        return Result.create(calcImplicitVariables(), PsiModificationTracker.MODIFICATION_COUNT);
      }
    });
  }

  private List<FtlImplicitVariable> calcImplicitVariables() {
    Map<String, FtlImplicitVariable> variables = new LinkedHashMap<String, FtlImplicitVariable>();
    for (PsiComment comment : PsiTreeUtil.findChildrenOfType(this, PsiComment.class)) {
      Matcher matcher = VARIABLE_COMMENT.matcher(comment.getText());
      if (!matcher.matches()) continue;
      Map<String, String> attributes = new LinkedHashMap<String, String>();
      for (Matcher a = ATTRIBUTE.matcher(matcher.group(1)); a.find(); ) attributes.put(a.group(1), a.group(2));
      String name = attributes.get("name");
      if (name == null || name.isEmpty()) continue;
      String path = attributes.get("file");
      String[] names = name.split("\\.");
      // With no file attribute the path is null, so "user.name" and "user.age" share the key
      // "user\nnull" and extend one root variable.
      String key = names[0] + "\n" + path;
      FtlImplicitVariable variable = variables.get(key);
      // The first comment with a key fixes the root's declaring comment and target template; later
      // ones only add sub-variables and types.
      if (variable == null) variables.put(key, variable = new FtlImplicitVariable(comment, names[0], findTemplate(path)));
      // For "a.b.c" this descends from a to b to c, and a type attribute then attaches to c.
      for (int i = 1; i < names.length; i++) variable = variable.addSubVariable(names[i]);
      if (attributes.get("type") != null) variable.addType(attributes.get("type"));
    }
    return new ArrayList<FtlImplicitVariable>(variables.values());
  }

  /** The template at the path relative to this one's directory. */
  @Nullable
  private FtlFile findTemplate(@Nullable String path) {
    VirtualFile file = getVirtualFile();
    // Null when no file attribute was given, this template has no file or parent directory, or the
    // path leads to nothing that is an FtlFile.
    VirtualFile target = path == null || file == null || file.getParent() == null ? null : file.getParent().findFileByRelativePath(path);
    PsiFile psi = target == null ? null : getManager().findFile(target);
    return psi instanceof FtlFile ? (FtlFile) psi : null;
  }

  /**
   * Beyond its tags, a template sees the variables declared for it in its own comments and those
   * of its module's implicit templates, and those of the global variable providers.
   */
  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    List<FtlFile> declaring = new ArrayList<FtlFile>();
    declaring.add(this);
    Module module = com.intellij.openapi.module.ModuleUtil.findModuleForPsiElement(this);
    if (module != null) {
      for (FtlFile file : getImplicitlyIncludedFiles(module)) {
        // Skipping this template keeps an implicit template from offering its own variables twice.
        if (!isEquivalentTo(file)) declaring.add(file);
      }
    }
    for (FtlFile file : declaring) {
      for (FtlImplicitVariable variable : file.getImplicitVariables()) {
        // A variable is offered only when isGlobal or isForFile(this) holds for it.
        if ((variable.isGlobal() || variable.isForFile(this)) && !processor.execute(variable, state)) return false;
      }
    }
    for (FtlGlobalVariableProvider provider : Extensions.getExtensions(FtlGlobalVariableProvider.EP_NAME)) {
      for (FtlVariable variable : provider.getGlobalVariables(this)) {
        if (!processor.execute(variable, state)) return false;
      }
    }
    // True means the processor never asked to stop, so the caller may keep searching.
    return true;
  }

  /** The module's templates named IMPLICIT_FILE_NAME. */
  @NotNull
  public static List<FtlFile> getImplicitlyIncludedFiles(@NotNull Module module) {
    List<FtlFile> result = new ArrayList<FtlFile>();
    PsiManager manager = PsiManager.getInstance(module.getProject());
    for (ContentEntry entry : ModuleRootManager.getInstance(module).getContentEntries()) {
      if (entry.getFile() != null) collectImplicitFiles(entry.getFile(), manager, result);
    }
    return result;
  }

  private static void collectImplicitFiles(VirtualFile file, PsiManager manager, List<FtlFile> result) {
    // Recurses through every child of the content root, collecting each file named exactly
    // IMPLICIT_FILE_NAME that yields an FtlFile.
    if (file.isDirectory()) {
      for (VirtualFile child : file.getChildren()) collectImplicitFiles(child, manager, result);
    } else if (IMPLICIT_FILE_NAME.equals(file.getName())) {
      PsiFile psi = manager.findFile(file);
      if (psi instanceof FtlFile) result.add((FtlFile) psi);
    }
  }

  @Override
  public String toString() {
    return "FtlFile:" + getName();
  }
}
