/*
 * Builds CSS color completion variants from two sources: a fixed child list (a user color lookup
 * followed by one entry per known color sample) and hex colors that the project's CSS index
 * records as used. getDynamicVariants merges them on each request, moving a named sample whose hex
 * value is popular out of the static list and into a popular entry that carries its name. Every
 * child after the first delegates isValueBelongs back to this value.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssPropertyValue;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.completion.CssCompletionUtil;
import com.intellij.psi.css.index.CssIndex;
import com.intellij.psi.css.index.CssIndexValue;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.ProjectScope;
import com.intellij.util.containers.HashMap;
import com.intellij.util.containers.HashSet;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.xml.util.ColorSampleLookupValue;

import gnu.trove.TIntArrayList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssColorValue extends CssLookupValue {
  public CssColorValue() {
    this(true);
  }

  /**
   * When allColorsAreStandard is true, each sample is rebuilt from its name and value with the
   * standard flag set. When it is false, the shared sample objects are added unchanged; the public
   * constructor always passes true.
   */
  protected CssColorValue(boolean allColorsAreStandard) {
    super(CssTableValue.Type.OR, CssTermTypes.COLOR);
    addChild(new CssPropertyValueImpl(CssCompletionUtil.lookupForUserColorLookup()));

    for (ColorSampleLookupValue color : ColorSampleLookupValue.getColors()) {
      if (allColorsAreStandard) {
        String colorName = color.getName();
        addChild(new MyCssPropertyValueImpl(new ColorSampleLookupValue(colorName, color.getValue(), true)));
      }
      else {
        addChild(new MyCssPropertyValueImpl(color));
      }
    }
  }

  /**
   * Returns a new list, leaving the stored children untouched, with the static children first and
   * then one entry per popular hex value in HashSet order. For example, a sample named red whose
   * value string is in the popular set is skipped, and the popular entry for that value gets the
   * name red.
   */
  @Override
  @NotNull
  public List<? extends CssPropertyValue> getDynamicVariants(@NotNull PsiElement contextElement) {
    List<? extends CssPropertyValue> children = getChildren();
    Set<String> popularColors = getPopularColors(contextElement.getProject());
    final ASTNode contextElementNode = contextElement.getNode();
    // When the context node is a hash token, popularColorNames stays null, so every static child
    // is kept and every popular entry gets a null name.
    boolean afterSharp = contextElementNode != null && contextElementNode.getElementType() == CssElementTypes.CSS_HASH;

    Map<String, String> popularColorNames = afterSharp ? null : new HashMap<String, String>(popularColors.size());
    final List<CssPropertyValue> result = new ArrayList<CssPropertyValue>(children.size() + popularColors.size());

    for (CssPropertyValue propertyValue : children) {
      if (popularColorNames != null) {
        Object variant = propertyValue.getValue();
        if (variant instanceof ColorSampleLookupValue) {
          ColorSampleLookupValue cslValue = (ColorSampleLookupValue)variant;
          String hashValue = cslValue.getValue();
          // Exact string match, so it depends on the sample value and the indexed key sharing case
          // and the leading '#'.
          if (popularColors.contains(hashValue)) {
            // remove from suggestions
            String colorName = cslValue.getName();
            if (colorName != null) {
              popularColorNames.put(hashValue, colorName);
              continue;
            }
          }
        }
      }

      result.add(propertyValue);
    }

    for (String colorHash : popularColors) {
      String colorName = popularColorNames == null ? null : popularColorNames.get(colorHash);
      result.add(new MyCssPropertyValueImpl(new MyPopularColorLookupValue(colorName, colorHash, false /*not standard color*/)));
    }

    return result;
  }

  /**
   * Keeps keys of type COLOR that have a non-empty value in some project-scope file, prefixed with
   * '#'. Duplicates that differ only in case are dropped, keeping the first spelling seen: keys
   * FFF then fff give only #FFF.
   */
  private static Set<String> getPopularColors(final Project project) {
    Set<String> result = new HashSet<String>();
    Set<String> resultLower = new HashSet<String>();

    FileBasedIndex fbIndex = FileBasedIndex.getInstance();
    Collection<String> allCssNames = fbIndex.getAllKeys(CssIndex.CSS_INDEX, project);
    GlobalSearchScope scope = ProjectScope.getProjectScope(project);

    for (String cssName : allCssNames) {
      if (CssIndexValue.keyType(cssName) != CssIndexValue.COLOR) continue;
      // The processor stops at the first file with a non-empty value list, so processValues
      // returns false exactly when such a file is in scope.
      boolean processedAll = FileBasedIndex
        .getInstance()
        .processValues(CssIndex.CSS_INDEX, cssName, null, new FileBasedIndex.ValueProcessor<TIntArrayList>() {
          @Override
          public boolean process(final VirtualFile file, final TIntArrayList value) {
            return value.isEmpty();
          }
        }, scope);

      if (!processedAll) {
        String color = "#" + cssName;
        if (resultLower.add(color.toLowerCase(Locale.US))) result.add(color);
      }
    }

    return result;
  }

  private class MyCssPropertyValueImpl extends CssPropertyValueImpl {
    public MyCssPropertyValueImpl(ColorSampleLookupValue color) {
      super(color);
    }

    @Override
    public boolean isValueBelongs(@Nullable PsiElement element) {
      return CssColorValue.this.isValueBelongs(element);
    }
  }

  /**
   * Adds no behavior; its distinct class marks entries built from the project index.
   */
  public static class MyPopularColorLookupValue extends ColorSampleLookupValue {
    public MyPopularColorLookupValue(final String name, final String value, final boolean standard) {
      super(name, value, standard);
    }
  }
}
