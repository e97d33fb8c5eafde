/*
 * Static helpers that build the concrete directory, class, method and file element types, mostly
 * by forwarding arguments to package-level constructors in the order those constructors expect;
 * convenience overloads reuse one string for two roles.
 */
package com.jetbrains.php.framework.structure;

import com.intellij.openapi.fileTypes.FileType;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

public class ElementTypeFactory {
  /**
   * The private constructor blocks instantiation, and the class holds only static methods.
   */
  private ElementTypeFactory() {
  }


  /**
   * The name argument becomes the directory type's path, so null yields a type that matches every
   * directory and is not grouped, while a name such as "views" limits matches to directories with
   * that name.
   */
  public static DirectoryElementType createDirectoryElementType(String typeId,
                                                                String descriptiveName,
                                                                String name,
                                                                @Nullable Icon closedIcon) {
    return new DirectoryElementType(typeId, descriptiveName, name, closedIcon);
  }

  public static ClassElementType createClassElementType(String typeId,
                                                        String suffixAndPresentableName,
                                                        @Nullable Icon icon) {
    // One string serves as both presentable name and suffix; for example, "Controller" is shown as
    // the name and also passed as the suffix.
    return createClassElementType(typeId, suffixAndPresentableName, suffixAndPresentableName, icon);
  }

  public static ClassElementType createClassElementType(String typeId,
                                                        String presentableName,
                                                        String suffix,
                                                        @Nullable Icon icon) {
    return new ClassElementType(typeId, presentableName, suffix, icon);
  }

  public static MethodElementType createMethodElementTypeWithPrefix(String typeId,
                                                                    String presentableName,
                                                                    String prefix,
                                                                    @Nullable Icon icon,
                                                                    boolean shortenName) {
    // Method types take name, prefix and suffix slots; this variant fills only the prefix slot and
    // leaves name and suffix null.
    return new MethodElementType(typeId, icon, presentableName, shortenName, null, prefix, null);
  }

  public static MethodElementType createMethodElementTypeWithSuffix(String typeId,
                                                                    String presentableName,
                                                                    String suffix,
                                                                    @Nullable Icon icon,
                                                                    boolean shortenName) {
    // Same as the prefix variant, except that only the suffix slot is filled.
    return new MethodElementType(typeId, icon, presentableName, shortenName, null, null, suffix);
  }


  public static MethodElementType createMethodElementTypeWithName(String typeId,
                                                                  String presentableName,
                                                                  @Nullable String name,
                                                                  @Nullable Icon icon,
                                                                  boolean shortenName) {
    // Only the name slot is filled, and it may be null.
    return new MethodElementType(typeId, icon, presentableName, shortenName, name, null, null);
  }

  public static MethodElementType createMethodElementTypeWithName(String typeId,
                                                                  String presentableNameAndName,
                                                                  @Nullable Icon icon,
                                                                  boolean shortenName) {
    // Uses one string for both the presentable name and the method name.
    return createMethodElementTypeWithName(typeId, presentableNameAndName, presentableNameAndName, icon, shortenName);
  }

  public static AbstractElementType createFileElementType(String typeId,
                                                          @Nullable FileType fileType,
                                                          String suffix,
                                                          @Nullable Icon icon) {
    // Builds a FileElementType with no presentable name and passes the suffix as its extension; a
    // null or unknown file type makes matching fall back to that extension.
    return new FileElementType(typeId, null, icon, fileType, suffix);
  }
}
