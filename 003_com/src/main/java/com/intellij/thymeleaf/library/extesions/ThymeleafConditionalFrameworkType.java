/*
 * Describes the IE conditional comments extra as a library that can be added to a module. It looks
 * up that extra's Maven repository description and supplies the name shown for it.
 */
package com.intellij.thymeleaf.library.extesions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.idea.maven.utils.library.RepositoryLibraryDescription;

public class ThymeleafConditionalFrameworkType extends ThymeleafFrameworkTypeExtension {

    @NotNull
    @Override
    protected RepositoryLibraryDescription getLibraryDescriptor() {
        // The artifact id here matches the string passed to the superclass constructor.
        final RepositoryLibraryDescription description = RepositoryLibraryDescription.findDescription(
                "org.thymeleaf.extras",
                "thymeleaf-extras-conditionalcomments"
        );
        assert description != null;

        return description;
    }

    public ThymeleafConditionalFrameworkType() {
        super("thymeleaf-extras-conditionalcomments");
    }


    @NotNull
    @Override
    public String getPresentableName() {
        return "IE Conditional Comments support";
    }
}
