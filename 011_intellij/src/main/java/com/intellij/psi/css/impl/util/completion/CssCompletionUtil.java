/*
 * Builds the code-completion entries offered in CSS: descriptor-based names, image sizes, plain
 * values, colors and keywords. Every entry is wrapped with a numeric priority, and the constants
 * below fix how the kinds rank against each other; the code treats a lower number as sorting
 * further down the list. Descriptors that share an id are merged into one composite entry. Type
 * text shows the CSS version plus a row of browser icons, taken from the descriptor's browser list
 * or guessed from the vendor prefix of the lookup string. Value entries share one insert handler,
 * and the class holds no mutable state.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.completion.CompletionData;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.codeInsight.lookup.LookupValueWithPriority;
import com.intellij.css.util.CssPsiUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.descriptor.BrowserVersion;
import com.intellij.psi.css.descriptor.CssCompositeElementDescriptor;
import com.intellij.psi.css.descriptor.CssElementDescriptor;
import com.intellij.psi.css.impl.util.CssPsiColorUtil;
import com.intellij.psi.css.impl.util.completion.handler.CssPropertyOrValueInsertHandler;
import com.intellij.psi.css.impl.util.table.CssColorValue;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.impl.util.table.CssPropertyUtil;
import com.intellij.psi.presentation.java.SymbolPresentationUtil;
import com.intellij.ui.RowIcon;
import com.intellij.util.Function;
import com.intellij.util.NotNullFunction;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.MultiMap;
import com.intellij.xml.util.ColorSampleLookupValue;
import com.intellij.xml.util.UserColorLookup;

import icons.ImagesIcons;

import java.awt.Color;
import java.util.Collection;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssCompletionUtil {

  public static final int CSS_VALUE_BASE_PRIORITY = 100;
  private static final int CSS_COLOR_VALUE_PRIORITY = 80;
  /**
   * Popular colors sit one step above ordinary colors (81 vs 80). The user color picker gets 90,
   * and image sizes get 110, so image sizes rank above plain values at 100.
   */
  private static final int CSS_POPULAR_COLOR_VALUE_PRIORITY = CSS_COLOR_VALUE_PRIORITY + 1;
  private static final int CSS_USER_COLOR_LOOKUP_PRIORITY = CSS_COLOR_VALUE_PRIORITY + 10;
  private static final int CSS_IMAGE_SIZE_PRIORITY = CSS_VALUE_BASE_PRIORITY + 10;

  public static final int CSS_PROPERTY_NAME_PRIORITY = 10;
  public static final int CSS_PSEUDO_SELECTOR_PRIORITY = 10;
  public static final int CSS_MEDIA_FEATURE_PRIORITY = 10;
  public static final int CSS_KEYWORDS_PRIORITY = 20;

  private static final CssPropertyOrValueInsertHandler CSS_PROPERTY_VALUE_INSERT_HANDLER = new CssPropertyOrValueInsertHandler();
  /**
   * Colors with any transparency (alpha below 255) are written in the rgb form from
   * CssPsiColorUtil, which can carry alpha. Opaque colors use the shorter hex form.
   */
  private static final Function<Color, String> COLOR_TO_STRING_CONVERTER = new Function<Color, String>() {
    @Override
    public String fun(final Color color) {
      return color.getAlpha() < 255 ? CssPsiColorUtil.toRgbColor(color)
                                    : CssPsiColorUtil.toHexColor(color);
    }
  };

  private CssCompletionUtil() {
  }

  @NotNull
  public static Collection<LookupElement> lookupItemsForDescriptors(@NotNull final Collection<? extends CssElementDescriptor> descriptors,
                                                                    @Nullable final InsertHandler<LookupElement> insertHandler,
                                                                    int priority) {
    // Uses each descriptor's id as its lookup string.
    return lookupItemsForDescriptors(descriptors, insertHandler, CssDescriptorsUtil.GET_DESCRIPTOR_ID_FUNCTION, priority);
  }

  @NotNull
  public static Collection<LookupElement> lookupItemsForDescriptors(@NotNull final Collection<? extends CssElementDescriptor> descriptors,
                                                                    @Nullable final InsertHandler<LookupElement> insertHandler,
                                                                    @NotNull final NotNullFunction<CssElementDescriptor, String> extractLookupStringFunction,
                                                                    int priority) {
    final Collection<LookupElement> result = ContainerUtil.newArrayList();
    // Grouping by id lets descriptors with the same id, for example two definitions of one
    // property, become a single completion entry instead of duplicates.
    MultiMap<String, CssElementDescriptor> groupedByIdDescriptors = MultiMap.create();
    for (final CssElementDescriptor descriptor : descriptors) {
      groupedByIdDescriptors.putValue(descriptor.getId(), descriptor);
    }
    for (Map.Entry<String, Collection<CssElementDescriptor>> entry : groupedByIdDescriptors.entrySet()) {
      final Collection<CssElementDescriptor> descs = entry.getValue();
      // Every group has at least one member, because groups only come into being through putValue.
      // A size of 1 or more than 1 therefore covers every group.
      if (descs.size() == 1) {
        final CssElementDescriptor descriptor = ContainerUtil.getFirstItem(descs);
        assert descriptor != null;

        result.add(lookupItemForDescriptor(extractLookupStringFunction.fun(descriptor), descriptor, insertHandler, priority));
      } else if (descs.size() > 1) {
        // The lookup string for a merged group comes from the composite descriptor, not from any
        // one member.
        final CssCompositeElementDescriptor descriptor = new CssCompositeElementDescriptor(descs);
        result.add(lookupItemForDescriptor(extractLookupStringFunction.fun(descriptor), descriptor, insertHandler, priority));
      }
    }
    return result;
  }

  @NotNull
  public static LookupElement lookupItemForDescriptor(@NotNull final CssElementDescriptor descriptor,
                                                      @Nullable InsertHandler<LookupElement> insertHandler,
                                                      int priority) {
    return lookupItemForDescriptor(descriptor.getId(), descriptor, insertHandler, priority);
  }

  @NotNull
  public static LookupElement lookupItemForDescriptor(@NotNull final String lookupString, @NotNull final CssElementDescriptor descriptor,
                                                      @Nullable InsertHandler<LookupElement> insertHandler,
                                                      int priority) {
    // An UNKNOWN version gives empty type text, though the browser icon can still be shown.
    final CssElementDescriptor.CssVersion version = descriptor.getCssVersion();
    LookupElementBuilder lookupElementBuilder =
      LookupElementBuilder.create(descriptor, lookupString)
        .withIcon(descriptor.getIcon())
        .withTypeText(version != CssElementDescriptor.CssVersion.UNKNOWN ? version.getPresentableName() : "", getBrowsersIcon(lookupString, descriptor), true)
        .withInsertHandler(insertHandler);

    // The vendor check uses the descriptor id, not the lookup string passed in. With a base
    // priority of 10, a vendor-specific entry gets 9.
    if (CssPropertyUtil.isVendorSpecificElement(descriptor.getId())) {
      priority--; // the vendor specific element is shown after all others
    }
    return PrioritizedLookupElement.withPriority(lookupElementBuilder, priority);
  }

  @NotNull
  public static LookupElement lookupItemForImageSize(final int size, @Nullable final PsiFile imageFile) {
    // A size of 32 yields the lookup string "32px".
    LookupElementBuilder lookupElementBuilder = LookupElementBuilder
      .create(String.valueOf(size + "px"))
      .withIcon(ImagesIcons.ImagesFileType);

    // The file path appears as type text only when an image file is given. Otherwise the builder
    // is left unchanged.
    lookupElementBuilder = (imageFile != null) ? lookupElementBuilder.withTypeText(SymbolPresentationUtil.getFilePathPresentation(imageFile), true) : lookupElementBuilder;
    return PrioritizedLookupElement.withPriority(lookupElementBuilder, CSS_IMAGE_SIZE_PRIORITY);
  }

  @NotNull
  public static LookupElement lookupItemForValue(final String value) {
    final LookupElement result = PrioritizedLookupElement
      .withPriority(LookupElementBuilder.create(value).withInsertHandler(CSS_PROPERTY_VALUE_INSERT_HANDLER), CSS_VALUE_BASE_PRIORITY);
    return result;
  }


  /**
   * An object that is already a LookupElement is returned as is, with no priority or insert
   * handler added. Any other object is converted through CompletionData and then given a priority.
   */
  public static LookupElement valueLookupElement(final Object o) {
    if (o instanceof LookupElement) return (LookupElement)o;
    final LookupElement lookupElement = CompletionData.objectToLookupItem(o);
    final int priority = priority(o);
    // The shared value insert handler is attached only when the converted element is a LookupItem.
    if (lookupElement instanceof LookupItem) {
      ((LookupItem)lookupElement).setInsertHandler(CSS_PROPERTY_VALUE_INSERT_HANDLER);
    }
    return PrioritizedLookupElement.withPriority(lookupElement, priority);
  }

  /**
   * The order of the checks matters, because a popular color is also a ColorSampleLookupValue and
   * would otherwise get the lower color base. A popular color with its own priority 2 gives 83, an
   * ordinary color with 2 gives 82, and a LookupValueWithPriority with 5 gives 105.
   */
  private static int priority(final Object o) {
    final int priority;
    if (o instanceof CssColorValue.MyPopularColorLookupValue) {
      priority = CSS_POPULAR_COLOR_VALUE_PRIORITY + ((ColorSampleLookupValue)o).getPriority();
    }
    else if (o instanceof ColorSampleLookupValue) {
      priority = CSS_COLOR_VALUE_PRIORITY + ((ColorSampleLookupValue)o).getPriority();
    }
    else if (o instanceof LookupValueWithPriority) {
      priority = CSS_VALUE_BASE_PRIORITY + ((LookupValueWithPriority)o).getPriority();
    }
    else {
      priority = CSS_VALUE_BASE_PRIORITY;
    }
    return priority;
  }

  /**
   * Each call creates a new lookup that formats colors with the alpha-aware converter and ranks at
   * 90.
   */
  public static UserColorLookup lookupForUserColorLookup() {
    return new UserColorLookup(COLOR_TO_STRING_CONVERTER, CSS_USER_COLOR_LOOKUP_PRIORITY);
  }

  @Nullable
  private static Icon getBrowsersIcon(@NotNull String lookupString, @NotNull CssElementDescriptor descriptor) {
    final BrowserVersion[] versions = descriptor.getBrowsers();
    // The descriptor's own browser list is used only when it is non-empty and names fewer entries
    // than there are browsers. An empty list, or one as long as the whole Browser enum, falls
    // through to the prefix checks. With two versions listed, the result is a two-slot row of
    // their browser icons in list order.
    if (versions.length > 0 && versions.length < BrowserVersion.Browser.values().length) {
      final RowIcon result = new RowIcon(versions.length);
      for (int i = 0; i < versions.length; ++i) {
        result.setIcon(versions[i].getBrowser().getIcon(), i);
      }
      return result;
    }

    // The fallback guesses the browser from the vendor prefix of the lookup string. "-webkit-"
    // maps to two icons, Chrome then Safari.
    if(lookupString.startsWith("-ms-") || lookupString.startsWith("mso-")){
      return BrowserVersion.Browser.IE.getIcon();
    }
    if(lookupString.startsWith("-moz-")){
      return BrowserVersion.Browser.FIREFOX.getIcon();
    }
    if(lookupString.startsWith("-webkit-")){
      RowIcon icon = new RowIcon(2);
      icon.setIcon(BrowserVersion.Browser.CHROME.getIcon(), 0);
      icon.setIcon(BrowserVersion.Browser.SAFARI.getIcon(), 1);
      return icon;
    }
    if(lookupString.startsWith("-o-")){
      return BrowserVersion.Browser.OPERA.getIcon();
    }

    // No list to use and no known prefix means the entry shows no browser icon.
    return null;
  }

  @NotNull
  public static String getDeclarationsTerminatorFromContext(@NotNull InsertionContext context) {
    final PsiFile file = context.getFile();
    // The terminator is worked out from the PSI element found at the start offset of the inserted
    // completion.
    final PsiElement place = file.findElementAt(context.getStartOffset());
    return CssPsiUtil.getDeclarationsTerminatorFromContext(place);
  }

  public static LookupElement lookupForKeyword(@NotNull String lookupString) {
    // Same as the two-argument form with no insert handler.
    return lookupForKeyword(lookupString, null);
  }

  public static LookupElement lookupForKeyword(@NotNull String lookupString, @Nullable InsertHandler<LookupElement> insertHandler) {
    // Keywords are shown in bold and ranked at 20, above property names, pseudo-selectors and
    // media features at 10.
    LookupElementBuilder builder = LookupElementBuilder.create(lookupString).bold().withInsertHandler(insertHandler);
    return PrioritizedLookupElement.withPriority(builder, CSS_KEYWORDS_PRIORITY);
  }
}
