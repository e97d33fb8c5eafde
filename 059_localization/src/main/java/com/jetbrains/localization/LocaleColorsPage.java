/*
 * Supplies the IDE's color settings page for the localization file type. It lists seven
 * user-editable keys defined in LocaleSyntaxHighlighter and no extra color descriptors. The
 * preview colors a sample .po snippet with the highlighter that SyntaxHighlighterFactory returns
 * for LocaleFileType.
 */
package com.jetbrains.localization;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.options.colors.AttributesDescriptor;
import com.intellij.openapi.options.colors.ColorDescriptor;
import com.intellij.openapi.options.colors.ColorSettingsPage;
import com.intellij.util.containers.HashMap;

import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * The highlighting page shown in Settings | Colors & Fonts dialog.
 */
public class LocaleColorsPage implements ColorSettingsPage {
    /**
     * Each entry pairs the label shown in the settings list with the TextAttributesKey whose
     * colors the user edits.
     */
    private static final AttributesDescriptor ATTRS[] = new AttributesDescriptor[] {
        new AttributesDescriptor("Msgctxt", LocaleSyntaxHighlighter.LOCALE_MSGCTXT),
        new AttributesDescriptor("Msgid", LocaleSyntaxHighlighter.LOCALE_MSGID),
        new AttributesDescriptor("Msgid (plural)", LocaleSyntaxHighlighter.LOCALE_MSGID_PLURAL),
        new AttributesDescriptor("Msgstr", LocaleSyntaxHighlighter.LOCALE_MSGSTR),
        new AttributesDescriptor("Msgstr (plural)", LocaleSyntaxHighlighter.LOCALE_MSGSTR_PLURAL),
        new AttributesDescriptor("Comment", LocaleSyntaxHighlighter.LOCALE_COMMENT),
        new AttributesDescriptor("String", LocaleSyntaxHighlighter.LOCALE_STRING)
    };

    /**
     * Nothing in this class adds to it, so the preview tag map stays empty and the demo text
     * carries no tags.
     */
    @NonNls
    private static final HashMap<String, TextAttributesKey> ourTagToDescriptorMap = new HashMap<>();


    @NotNull
    @Override
    public String getDisplayName() {
        return "Localization file";
    }

    @Override
    public Icon getIcon() {
        return LocaleFileType.INSTANCE.getIcon();
    }

    @Override
    @NotNull
    public AttributesDescriptor[] getAttributeDescriptors() {
        return ATTRS;
    }

    @Override
    @NotNull
    public ColorDescriptor[] getColorDescriptors() {
        return ColorDescriptor.EMPTY_ARRAY;
    }

    @Override
    @NotNull
    public SyntaxHighlighter getHighlighter() {
        // With null project and file, the highlighter is looked up by file type alone; the assert
        // checks for null only when JVM assertions are enabled.
        SyntaxHighlighter syntaxHighlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(LocaleFileType.INSTANCE, null, null);
        assert syntaxHighlighter != null;
        return syntaxHighlighter;
    }

    @Override
    @NotNull
    public String getDemoText() {
        // The snippet includes a comment, a context, a msgid, a plural msgid, a plain msgstr and
        // an indexed msgstr[0], so each listed key has text to color.
        return "# Sample for .po file highlighting\n" +
            "msgctxt \"context\"\n" +
            "msgid \"DATETIME_FORMAT\"\n" +
            "msgstr \"j N Y P\"\n" +
            "msgid_plural \"found %d fatal errors\"\n" +
            "msgstr[0] \"found %d fatal errors\"";
    }

    @Override
    public Map<String, TextAttributesKey> getAdditionalHighlightingTagToDescriptorMap() {
        return ourTagToDescriptorMap;
    }
}
