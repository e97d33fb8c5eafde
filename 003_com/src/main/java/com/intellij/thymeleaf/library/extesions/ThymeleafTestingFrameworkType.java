/*
 * Describes the Thymeleaf testing library by looking up its Maven repository description. It
 * overrides no presentable name, so the inherited one applies.
 */
package com.intellij.thymeleaf.library.extesions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.idea.maven.utils.library.RepositoryLibraryDescription;

public class ThymeleafTestingFrameworkType extends ThymeleafFrameworkTypeExtension {

    @NotNull
    @Override
    protected RepositoryLibraryDescription getLibraryDescriptor() {
        // Unlike the extras types, the group id here is org.thymeleaf, not org.thymeleaf.extras.
        final RepositoryLibraryDescription description = RepositoryLibraryDescription.findDescription(
                "org.thymeleaf",
                "thymeleaf-testing"
        );
        assert description != null;

        return description;
    }

    public ThymeleafTestingFrameworkType() {
        super("thymeleaf-testing");
    }
}
