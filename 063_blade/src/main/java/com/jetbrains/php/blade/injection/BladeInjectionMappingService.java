/*
 * Maps Blade template constructs to the PHP text wrapped around their content for PHP language
 * injection, and persists the per-directive part of that mapping as project settings. Echo blocks
 * ({{ }}, {{{ }}}, @{{ }}) are looked up by element type in a fixed table, while directive
 * parameters are looked up by the directive's text. A shared default instance holds the built-in
 * table and answers when no project is given. Saving converts the directive map into a list of
 * InjectionData rows, and loading rebuilds the map from those rows, so getState and loadState are
 * inverses of each other.
 */
package com.jetbrains.php.blade.injection;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StorageScheme;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.containers.HashMap;
import com.intellij.util.xmlb.annotations.AbstractCollection;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;
import com.jetbrains.php.blade.parser.BladeElementTypes;
import com.jetbrains.php.blade.psi.BladeDirectiveElementType;
import com.jetbrains.php.blade.psi.BladePsiDirective;
import com.jetbrains.php.blade.psi.BladePsiLanguageInjectionHost;
import com.jetbrains.php.blade.psi.BladeTokenSets;
import com.jetbrains.php.blade.psi.BladeTokenTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.jetbrains.php.blade.injection.BladeInjectionInfo.createForDirective;

@State(
  name = "BladeInjectionConfiguration",
  storages = {
    @Storage(file = "$PROJECT_FILE$"),
    @Storage(file = "$PROJECT_CONFIG_DIR$/blade.xml", scheme = StorageScheme.DIRECTORY_BASED)
  }
)
public class BladeInjectionMappingService implements PersistentStateComponent<BladeInjectionMappingService.BladeState> {
  // Overriding loadState with an empty body keeps this shared instance's defaults from ever being
  // replaced, so resetToDefaults and the BladeState no-arg constructor can always read the
  // built-in table from it.
  private static final BladeInjectionMappingService DEFAULT_INSTANCE = new BladeInjectionMappingService() {
    public void loadState(BladeState state) {
    }
  };

  // With a null project the shared default instance is returned instead of a project service, so
  // callers without a project still get the built-in mappings.
  public static BladeInjectionMappingService getInstance(@Nullable Project project) {
    if (project == null) {
      return DEFAULT_INSTANCE;
    }
    return ServiceManager.getService(project, BladeInjectionMappingService.class);
  }

  // Keyed by directive text; a null value marks a known directive that takes no injection, and it
  // is still stored so that getState writes it out with injection set to false.
  private final Map<String, BladeInjectionInfo> myInfos;
  // Fixed by the constructor and never written by loadState, so echo-block mappings are not part
  // of the saved settings.
  private final Map<IElementType, BladeInjectionInfo>  myNonDirectiveInfos = new HashMap<IElementType, BladeInjectionInfo>();

  public BladeInjectionMappingService() {
    myNonDirectiveInfos.put(BladeElementTypes.TEXT_BLOCK, new BladeInjectionInfo("<?php echo ", "; ?>", "{{", "}}", BladeTokenTypes.TEXT_BLOCK_CONTENT));
    myNonDirectiveInfos.put(BladeElementTypes.ESCAPED_TEXT_BLOCK, new BladeInjectionInfo("<?php echo e(", "); ?>", "{{{", "}}}", BladeTokenTypes.ESCAPED_TEXT_BLOCK_CONTENT));
    myNonDirectiveInfos.put(BladeElementTypes.RAW_TEXT_BLOCK, new BladeInjectionInfo("{{", "}}", "@{{", "}}", BladeTokenTypes.RAW_TEXT_BLOCK_CONTENT));

    myInfos = new HashMap<String, BladeInjectionInfo>();
    put(BladeTokenTypes.EXTENDS_DIRECTIVE, createForDirective("<?php echo $__env->make(", ", array_except(get_defined_vars(), array('__data', '__path')))->render(); ?>"));
    put(BladeTokenTypes.INCLUDE_DIRECTIVE, createForDirective("<?php echo $__env->make(", ")->render(); ?>"));
    put(BladeTokenTypes.FOREACH_DIRECTIVE, createForDirective("<?php foreach(", "): ?>"));
    put(BladeTokenTypes.IF_DIRECTIVE, createForDirective("<?php if (", "): ?>"));
    put(BladeTokenTypes.ELSEIF_DIRECTIVE, createForDirective("<?php elseif (", "): ?>"));
    put(BladeTokenTypes.WHILE_DIRECTIVE, createForDirective("<?php while (", "): ?>"));
    put(BladeTokenTypes.SECTION_DIRECTIVE, createForDirective("<?php $__env->startSection(", "); ?>"));
    put(BladeTokenTypes.YIELD_DIRECTIVE, createForDirective("<?php echo $__env->yieldContent(", "); ?>"));
    put(BladeTokenTypes.UNLESS_DIRECTIVE, createForDirective("<?php if ( ! (", ")): ?>"));
    put(BladeTokenTypes.FOR_DIRECTIVE, createForDirective("<?php for (", "): ?>"));
    put(BladeTokenTypes.LANG_DIRECTIVE, createForDirective("<?php echo \\Illuminate\\Support\\Facades\\Lang::get(", "); ?>"));
    put(BladeTokenTypes.CHOICE_DIRECTIVE, createForDirective("<?php echo \\Illuminate\\Support\\Facades\\Lang::choice(", "); ?>"));
    put(BladeTokenTypes.EACH_DIRECTIVE, createForDirective("<?php echo $__env->renderEach(", "); ?>"));
    put(BladeTokenTypes.FORELSE_DIRECTIVE, createForDirective("<?php foreach(", "): ?>"));

    // every other known directive is registered without an injection
    for (BladeDirectiveElementType directiveType : BladeTokenSets.getDirectiveTypes()) {
      if (!myInfos.containsKey(directiveType.getText())) {
        put(directiveType, null);
      }
    }
  }

  private void put(@NotNull BladeDirectiveElementType directiveType, @Nullable BladeInjectionInfo injectionInfo) {
    myInfos.put(directiveType.getText(), injectionInfo);
  }

  @Nullable
  public BladeInjectionInfo getInfo(IElementType bladeElementType, @Nullable String latestBladeText) {
    if (BladeElementTypes.DIRECTIVE_PARAMETER != bladeElementType) {
      return getNonDirectiveInfo(bladeElementType);
    }
    return myInfos.get(latestBladeText);
  }

  @Nullable
  public BladeInjectionInfo getInfo(BladePsiLanguageInjectionHost element) {
    final PsiElement parent = element.getParent();
    if (parent instanceof BladePsiDirective) {
      final String name = ((BladePsiDirective)parent).getName();
      return myInfos.get(name);
    }
    return getNonDirectiveInfo(element.getNode().getElementType());
  }

  @NotNull
  @Override
  public BladeState getState() {
    return new BladeState(myInfos);
  }

  @Override
  public void loadState(BladeState state) {
    // Clearing first means directives missing from the loaded state disappear from the map rather
    // than keeping their previous values.
    myInfos.clear();
    for (InjectionData data : state.getDataList()) {
      // Rows with injection false become null entries, matching how the constructor registers
      // directives that have no injection.
      myInfos.put(data.getDirective(), data.isParametrized() ? createForDirective(data.getPrefix(), data.getSuffix()) : null);
    }
  }

  public void resetToDefaults() {
    // The default instance's snapshot goes through the same loadState path used for saved
    // settings, so, for example, the if directive again maps to the prefix "<?php if (" and the
    // suffix "): ?>".
    loadState(DEFAULT_INSTANCE.getState());
  }

  public static BladeInjectionInfo getNonDirectiveInfo(@NotNull IElementType nodeType) {
    // Always reads the default instance's table, so a project's loaded settings never change how
    // echo blocks are injected.
    return getInstance(null).myNonDirectiveInfos.get(nodeType);
  }

  public static class BladeState {
    private List<InjectionData> myDataList = new ArrayList<InjectionData>();

    public BladeState() {
      // Prefills with the built-in rows, so a state created through this constructor that never
      // has setDataList called still describes the defaults.
      this(DEFAULT_INSTANCE.myInfos);
    }

    public BladeState(Map<String, BladeInjectionInfo> directiveToInfo) {
      for (Map.Entry<String, BladeInjectionInfo> entry : directiveToInfo.entrySet()) {
        myDataList.add(new InjectionData(entry.getKey(), entry.getValue()));
      }
    }

    @Tag("customDirectives")
    @com.intellij.util.xmlb.annotations.AbstractCollection(elementTypes = {InjectionData.class}, surroundWithTag = false)
    public List<InjectionData> getDataList() {
      return myDataList;
    }

    public void setDataList(List<InjectionData> injects) {
      // Replaces the whole list, including any rows prefilled by the no-arg constructor.
      myDataList = injects;
    }
  }

  @Tag("data")
  public static class InjectionData implements Cloneable {

    private String directive;
    private boolean isParametrized;
    private String prefix;
    private String suffix;

    public InjectionData() {
      // Empty strings rather than nulls keep equals and hashCode working on instances created this
      // way before their attributes are set.
      this("", false, "", "");
    }

    public InjectionData(@NotNull String directive, @Nullable BladeInjectionInfo info) {
      // A null info becomes an unparametrized row with an empty prefix and suffix, which loadState
      // and toInjectionInfo turn back into null.
      this(directive, info != null, info == null ? "" : info.getPhpPrefix(),  info == null ? "" : info.getPhpSuffix());
    }

    public InjectionData(@NotNull String directive, boolean parametrized, @NotNull String prefix, @NotNull String suffix) {
      this.directive = directive;
      isParametrized = parametrized;
      this.prefix = prefix;
      this.suffix = suffix;
    }

    @Attribute("directive")
    public String getDirective() {
      return directive;
    }

    public void setDirective(String directive) {
      this.directive = directive;
    }

    @Attribute("injection")
    public boolean isParametrized() {
      return isParametrized;
    }

    public void setParametrized(boolean parametrized) {
      isParametrized = parametrized;
    }

    @Attribute("prefix")
    public String getPrefix() {
      return prefix;
    }

    public void setPrefix(String prefix) {
      this.prefix = prefix;
    }

    @Attribute("suffix")
    public String getSuffix() {
      return suffix;
    }

    public void setSuffix(String suffix) {
      this.suffix = suffix;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      InjectionData data = (InjectionData)o;

      if (isParametrized != data.isParametrized) return false;
      if (!directive.equals(data.directive)) return false;
      if (!prefix.equals(data.prefix)) return false;
      if (!suffix.equals(data.suffix)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      // Combines the four fields with the usual multiplier of 31, using the same fields as equals
      // so that equal rows hash alike.
      int result = directive.hashCode();
      result = 31 * result + (isParametrized ? 1 : 0);
      result = 31 * result + prefix.hashCode();
      result = 31 * result + suffix.hashCode();
      return result;
    }

    @Override
    public String toString() {
      final StringBuffer sb = new StringBuffer("InjectionData{");
      sb.append("directive='").append(directive).append('\'');
      sb.append(", isParametrized=").append(isParametrized);
      sb.append(", prefix='").append(prefix).append('\'');
      sb.append(", suffix='").append(suffix).append('\'');
      sb.append('}');
      return sb.toString();
    }

    @Override
    public InjectionData clone() {
      try {
        // The copy is shallow, and its fields are strings and a boolean, so it shares nothing that
        // can be changed in place. The catch cannot be reached because the class implements
        // Cloneable; it only rethrows the checked exception unchecked.
        return (InjectionData)super.clone();
      }
      catch (CloneNotSupportedException e) {
        throw new IllegalStateException(e);
      }
    }

    @Nullable
    public BladeInjectionInfo toInjectionInfo() {
       // Same conversion as loadState: only parametrized rows produce a directive injection built
       // from their prefix and suffix.
       return isParametrized ? createForDirective(getPrefix(), getSuffix()) : null;
    }
  }
}
