/*
 * Binds .po files to LocaleLanguage as one shared file type, named "Locale" and described as
 * "Localization file". The icon is loaded once from locale.png, found relative to this class.
 */
package com.jetbrains.localization;

import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Gettext translation files (.po) in the Locale language.
 */
public class LocaleFileType extends LanguageFileType {
    /**
     * Initialized before INSTANCE, so getIcon never sees it unset.
     */
    private static final Icon ICON = IconLoader.getIcon("locale.png", LocaleFileType.class);

    public static final LocaleFileType INSTANCE = new LocaleFileType();


    /**
     * The constructor is private, so INSTANCE is the only file type object.
     */
    private LocaleFileType() {
        super(LocaleLanguage.INSTANCE);
    }

    @NotNull
    @Override
    public String getName() {
        return "Locale";
    }

    @NotNull
    @Override
    public String getDescription() {
        return "Localization file";
    }

    @NotNull
    @Override
    public String getDefaultExtension() {
        // This is the extension without a leading dot.
        return "po";
    }

    @Override
    public Icon getIcon() {
        return ICON;
    }
}
