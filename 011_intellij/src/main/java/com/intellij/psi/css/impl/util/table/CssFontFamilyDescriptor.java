/*
 * Supplies completion variants for a font-family CSS property. getVariants finds the enclosing
 * declaration's term list and notes whether the value ends in a comma. It then fills a
 * CssFontFamilyValue with family and pack names read from the project's CSS file index, dropping
 * names already used or matching the typed text. Names containing spaces get an insert handler
 * that adds quotes around them. These options are merged with the generic family values, and with
 * "inherit" when no comma ends the list.
 */
package com.intellij.psi.css.impl.util.table;

import com.google.common.collect.Sets;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElement;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssPropertyInfo;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.index.CssIndex;
import com.intellij.psi.css.index.CssIndexValue;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlToken;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Processor;
import com.intellij.util.containers.HashSet;
import com.intellij.util.indexing.FileBasedIndex;

import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class CssFontFamilyDescriptor extends CssPropertyDescriptorImpl {
  /**
   * Generic font family values, offered alongside the indexed names through getInternalValue.
   */
  private final CssPropertyValueImpl myInternalValue = CssExpandedValue.createGenericFontFamilyValue();

  public CssFontFamilyDescriptor(@NotNull String propertyName, @NotNull CssPropertyInfo[] infos) {
    super(propertyName, infos);
  }

  @Override
  public void setValue(@NotNull CssPropertyValueImpl value) {
    super.setValue(value);
  }

  @Override
  @NotNull
  public Object[] getVariants(@NotNull PsiElement contextElement) {
    CssDeclaration cssDeclaration = PsiTreeUtil.getParentOfType(contextElement, CssDeclaration.class);
    CssTermList termList = cssDeclaration != null ? cssDeclaration.getValue() : null;

    if (termList != null) {
      // a comma after the last term means a new family is being started
      boolean lastComma = false;
      final PsiElement[] children = termList.getChildren();
      // The loop walks backward and stops at the last CssTerm, so a comma between earlier families
      // does not count. For example, "Arial, " sets lastComma but "Arial" does not.
      for (int i = children.length -1;  i >= 0 && !(children[i] instanceof CssTerm) ; i--) {
        if (children[i] instanceof XmlToken && ",".equals(children[i].getText())) {
          lastComma = true;
          break;
        }
      }

      final CssFontFamilyValue fontFamilyValue = new CssFontFamilyValue();
      
      boolean wrappedWithDoubleQuote = false;
      // Outside a CssFile, the leaf just before the topmost CSS element is checked. If it ends
      // with a double quote, inserted names use single quotes so the quote does not clash with the
      // surrounding one.
      if (!(contextElement.getContainingFile() instanceof CssFile)) {
        final CssElement topmostParentOfType = PsiTreeUtil.getTopmostParentOfType(contextElement, CssElement.class);
        if (topmostParentOfType != null) {
          final PsiElement prev = PsiTreeUtil.prevVisibleLeaf(topmostParentOfType);
          wrappedWithDoubleQuote = prev != null && StringUtil.endsWithChar(prev.getText(), '\"'); 
        }
      }
      final String quote = wrappedWithDoubleQuote ? "\'" : "\"";
      
      for (String s : getPopularFontFamilies(contextElement, termList)) {
        fontFamilyValue.addChild(createPropertyValue(quote, s));
      }
      for (String s : getPopularFontPacks(termList)) {
        fontFamilyValue.addChild(createPropertyValue(quote, s));
      }

      // Once a comma has started a new family, "inherit" is left out of the variants.
      if (lastComma) {
        return gatherVariants(contextElement, fontFamilyValue, getInternalValue());
      }
      else {
        return gatherVariants(contextElement, fontFamilyValue, getInternalValue(),
                              new CssPropertyValueImpl("inherit"));
      }
    }

    return ArrayUtil.EMPTY_OBJECT_ARRAY;
  }

  private static CssPropertyValueImpl createPropertyValue(final String quote, final String fontName) {
    // Only names with a space and no quote or comma are wrapped. "Times New Roman" gets the
    // handler, while "Arial" or "'My Font'" is inserted as is.
    if (StringUtil.containsChar(fontName, ' ') && !StringUtil.containsAnyChar(fontName, "\'\",")) {
      LookupElementBuilder builder = LookupElementBuilder.create(fontName, fontName).withInsertHandler(new InsertHandler<LookupElement>() {
        public void handleInsert(InsertionContext context, LookupElement item) {

          context.getFile();
          Document document = context.getDocument();

          // The closing quote goes in at the caret before the opening quote goes in at the start
          // offset, so the caret offset is still correct when used. Both inserts shift the closing
          // quote's end by one each, so offset + 2 lands just after it.
          int offset = context.getEditor().getCaretModel().getOffset();
          document.insertString(offset, quote);

          int startOffset = context.getStartOffset();
          document.insertString(startOffset, quote);
          context.getEditor().getCaretModel().moveToOffset(offset + 2);
          // Committing keeps the PSI in step with the edited document.
          PsiDocumentManager.getInstance(context.getProject()).commitDocument(document);
        }
      });
      return new CssPropertyValueImpl(builder);
    }
    return new CssPropertyValueImpl(fontName);

  }

  /**
   * Existing terms are lowercased and unquoted into values so they are not suggested again. The
   * CSS index is then scanned for FONT_FAMILY keys, and only non-empty, unused keys are kept.
   */
  public static String[] getPopularFontFamilies(final PsiElement context, CssTermList termList) {
    final Set<String> values = new HashSet<String>();

    for(PsiElement child : termList.getChildren()) {
      // Terms are read from the original file rather than the completion copy, and children that
      // are not CssTerms, such as commas, are ignored.
      PsiElement originalChild = CompletionUtil.getOriginalElement(child);
      if (originalChild instanceof CssTerm) {
        String text = originalChild.getText();

        if (text != null) {
          values.add(StringUtil.unquoteString(text).toLowerCase(Locale.US));
        }
      }
    }

    final String currentValue = getCurrentValue(context);
    Set<String> result = Sets.newHashSet();
    final Set<String> collectedFontFamilies = result;
    Processor<String> collectProcessor = new Processor<String>() {
      public boolean process(String s) {
        CssIndexValue type = CssIndexValue.keyType(s);

        if (type == CssIndexValue.FONT_FAMILY) {
          String key = CssIndexValue.realKey(s);
          String keyLowerCase = key.toLowerCase(Locale.US);
          final String value = keyLowerCase;
          if (!values.contains(value) && !key.isEmpty()) {
            // A key that the typed text already starts with is skipped. With "Helvetica Neue"
            // typed, the key "Helvetica" is not offered.
            if (currentValue != null && currentValue.toLowerCase(Locale.US).startsWith(value)) {
              return true;
            }
            // This keeps the capitalized spelling of a name. Keys "arial" then "Arial" first add
            // "arial", which is then removed and replaced by "Arial". In the reverse order,
            // "arial" is skipped because "Arial" is present.
            collectedFontFamilies.remove(StringUtil.decapitalize(key));
            if (!collectedFontFamilies.contains(StringUtil.capitalize(key))) {
              collectedFontFamilies.add(key);
            }
          }
        }
        return true;
      }
    };

    // The processor always returns true, so every key in the project's CSS index is visited.
    FileBasedIndex.getInstance().processAllKeys(CssIndex.CSS_INDEX, collectProcessor, termList.getProject());
    return ArrayUtil.toStringArray(result);
  }

  /**
   * Collects FONT_FAMILY_PACK keys from the index. A key is dropped when the whole trimmed term
   * list text, lowercased, starts with it. Without an original term list, currentValue is empty
   * and every non-empty key is kept.
   */
  public static String[] getPopularFontPacks(CssTermList termList) {
    CssTermList originalTermList = CompletionUtil.getOriginalElement(termList);
    final String currentValue = originalTermList != null ? originalTermList.getText().trim() : "";

    Set<String> result = Sets.newHashSet();
    final Set<String> collectedFontFamilies = result;
    Processor<String> collectProcessor = new Processor<String>() {
      public boolean process(String s) {
        CssIndexValue type = CssIndexValue.keyType(s);
        if (type == CssIndexValue.FONT_FAMILY_PACK) {
          String key = CssIndexValue.realKey(s);
          String keyLowerCase = key.toLowerCase(Locale.US);

          if (!key.isEmpty() && !currentValue.toLowerCase(Locale.US).startsWith(keyLowerCase)) {
            collectedFontFamilies.add(key);
          }
        }
        return true;
      }
    };

    FileBasedIndex.getInstance().processAllKeys(CssIndex.CSS_INDEX, collectProcessor, termList.getProject());
    return ArrayUtil.toStringArray(result);
  }

  /**
   * Returns the unquoted value of a string, the raw text of an identifier token, or null
   * otherwise. Null turns off the prefix filter in getPopularFontFamilies.
   */
  private static String getCurrentValue(final PsiElement context) {
    final String currentValue;
    if (context instanceof CssString) {
      currentValue = ((CssString) context).getValue();
    } else if (context instanceof XmlToken && ((XmlToken) context).getTokenType() == CssElementTypes.CSS_IDENT) {
      currentValue = context.getText();
    } else {
      currentValue = null;
    }
    return currentValue;
  }

  protected CssPropertyValueImpl getInternalValue() {
    return myInternalValue;
  }

  @Override
  public boolean isValidValue(@NotNull final PsiElement element) {
    // Any element is accepted as a valid value for this property.
    return true;
  }
}
