/*
 * Builds a file-based index from stylesheet files and from the file types that dialect providers
 * register. Each file's text is parsed into a CSS tree, and a recursive visitor walks every
 * element. Each class, id, hex colour and font-family name, plus each whole family list, is
 * recorded under a key made by CssIndexValue, together with the offsets where it occurs. The map
 * built for each file is what the platform stores.
 */
package com.intellij.psi.css.index;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssFileImpl;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.FileBasedIndexExtension;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.ID;

import gnu.trove.TIntArrayList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The CSS index: for each class, id, colour and font family of a stylesheet, the offsets where it is written. */
public class CssIndex extends FileBasedIndexExtension<String, TIntArrayList> {
  public static final ID<String, TIntArrayList> CSS_INDEX = ID.create("css.index");
  /**
   * Matches from the start of a font shorthand up to and past its size. It takes any non-comma
   * text, then a size token (a number-led length or a size keyword) after a space or the start, an
   * optional /line-height, and the whitespace before the family list.
   */
  private static final Pattern FONT_SIZE =
    Pattern.compile("[^,]*?(^|\\s)([\\d.][^\\s/]*|(xx?-)?(small|large)|medium|smaller|larger)(\\s*/\\s*\\S+)?\\s+", Pattern.CASE_INSENSITIVE);

  public static boolean isFontOrFontFamily(String propertyName) {
    return "font".equalsIgnoreCase(propertyName) || "font-family".equalsIgnoreCase(propertyName);
  }

  @Override
  public ID<String, TIntArrayList> getName() {
    return CSS_INDEX;
  }

  @Override
  public FileBasedIndex.InputFilter getInputFilter() {
    return (VirtualFile file) -> {
      // Plain CSS files are taken by file type, or by the default extension ignoring case; the
      // extension test also holds when another type is assigned to the file.
      if (file.getFileType() == CssFileType.INSTANCE || CssFileType.DEFAULT_EXTENSION.equalsIgnoreCase(file.getExtension())) return true;
      for (CssSupportedFileTypesProvider provider : CssSupportedFileTypesProvider.EP_NAME.getExtensions()) {
        if (file.getFileType() == provider.getSupportedFileType()) return true;
      }
      return false;
    };
  }

  @Override
  public DataIndexer<String, TIntArrayList, FileContent> getIndexer() {
    return content -> {
      Map<String, TIntArrayList> result = new HashMap<>();
      // A fresh CSS tree is parsed from the content text. With no project, the view provider gets
      // a null PsiManager.
      CssFileImpl file = new CssFileImpl(new SingleRootFileViewProvider(content.getProject() == null ? null : PsiManager.getInstance(content.getProject()),
                                                                        content.getFile(), content.getContentAsText()));
      file.accept(new PsiRecursiveElementVisitor() {
        @Override
        public void visitElement(PsiElement element) {
          if (element instanceof CssClass && element.getLastChild() != null) {
            // The key is the class name. The offset is that of the element's last child.
            add(result, CssIndexValue.CLASS.indexKey(((CssClass)element).getName()), element.getLastChild().getTextOffset());
          }
          else if (element instanceof CssIdSelector) {
            add(result, CssIndexValue.ID.indexKey(((CssIdSelector)element).getName()), element.getTextOffset());
          }
          else if (element instanceof CssTerm && ((CssTerm)element).getTermType() == CssTermTypes.COLOR &&
                   element.getFirstChild() != null && element.getFirstChild().getNode().getElementType() == CssElementTypes.CSS_HASH) {
            // The leading # is dropped, so #FFF gives key cFFF; the case of the digits is kept.
            add(result, CssIndexValue.COLOR.indexKey(element.getText().substring(1)), element.getTextOffset());
          }
          else if (element instanceof CssDeclaration && isFontOrFontFamily(((CssDeclaration)element).getPropertyName())) {
            CssTermList value = ((CssDeclaration)element).getValue();
            if (value != null) {
              String families = value.getText().trim();
              // the shorthand's family list follows its size (and line height); a system font has none
              if ("font".equalsIgnoreCase(((CssDeclaration)element).getPropertyName())) {
                Matcher size = FONT_SIZE.matcher(families);
                // Example: for bold 12px/1.5 Arial, "Times New Roman" the match ends after 1.5 and
                // its space, which leaves the two families. With no size match, nothing of the
                // shorthand is indexed.
                families = size.lookingAt() ? families.substring(size.end()) : "";
              }
              // The whole list gives one pack key, and each family below gets its own key, all at
              // the value's offset.
              if (!families.isEmpty()) add(result, CssIndexValue.FONT_FAMILY_PACK.indexKey(families), value.getTextOffset());
              for (String family : families.split(",")) {
                // Trims each comma part and strips one quote at either end, so "Times New Roman"
                // becomes Times New Roman.
                String name = family.trim().replaceAll("^[\"']|[\"']$", "");
                if (!name.isEmpty()) add(result, CssIndexValue.FONT_FAMILY.indexKey(name), value.getTextOffset());
              }
            }
          }
          // Descends in every case, so the terms inside a font declaration, colours included, are
          // still visited.
          super.visitElement(element);
        }
      });
      return result;
    };
  }

  private static void add(Map<String, TIntArrayList> result, String key, int offset) {
    // Repeated keys collect every offset, in visit order.
    result.computeIfAbsent(key, k -> new TIntArrayList()).add(offset);
  }

  @Override
  public int getVersion() {
    // Changing this number makes the platform rebuild the stored index data.
    return 2;
  }
}
