/*
 * Describes the Java 8 time extra as a library that can be added to a module. It looks up that
 * extra's Maven repository description and supplies the name shown for it.
 */
package com.intellij.thymeleaf.library.extesions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.idea.maven.utils.library.RepositoryLibraryDescription;

public class ThymeleafJava8TimeFrameworkType extends ThymeleafFrameworkTypeExtension {

    @NotNull
    @Override
    protected RepositoryLibraryDescription getLibraryDescriptor() {
        // The artifact id here matches the string passed to the superclass constructor.
        final RepositoryLibraryDescription description = RepositoryLibraryDescription.findDescription(
                "org.thymeleaf.extras",
                "thymeleaf-extras-java8time"
        );
        assert description != null;

        return description;
    }

    public ThymeleafJava8TimeFrameworkType() {
        super("thymeleaf-extras-java8time");
    }


    @NotNull
    @Override
    public String getPresentableName() {
        return "Java 8 Time API compatibility";
    }
}
