/*
 * Describes the Tiles 2 extra as a library that can be added to a module. It looks up that extra's
 * Maven repository description and supplies the name shown for it.
 */
package com.intellij.thymeleaf.library.extesions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.idea.maven.utils.library.RepositoryLibraryDescription;

public class ThymeleafTiles2TimeFrameworkType extends ThymeleafFrameworkTypeExtension {

    @NotNull
    @Override
    protected RepositoryLibraryDescription getLibraryDescriptor() {
        // The artifact id here matches the string passed to the superclass constructor.
        final RepositoryLibraryDescription description = RepositoryLibraryDescription.findDescription(
                "org.thymeleaf.extras",
                "thymeleaf-extras-tiles2"
        );
        assert description != null;

        return description;
    }

    public ThymeleafTiles2TimeFrameworkType() {
        super("thymeleaf-extras-tiles2");
    }


    @NotNull
    @Override
    public String getPresentableName() {
        return "Tiles 2 integration";
    }
}
