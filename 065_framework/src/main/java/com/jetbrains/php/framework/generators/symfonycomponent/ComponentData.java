package com.jetbrains.php.framework.generators.symfonycomponent;

/**
 * @see SymfonyComponentUtils#getListingCommand(String[])
 */
public class ComponentData {

  /**
   * Stored as given: 0, 1 or 2 items, shaped as described on getPath().
   */
  private final String[] path;
  /**
   * The alias is passed unchanged into the framework description.
   */
  private final String alias;

  private ComponentData(String[] path, String alias) {
    this.path = path;
    this.alias = alias;
  }

  /**
   * @return 0, 1 or 2 items: the first is either PHP code path or executable path,
   *         the second is PHP code. PHP interpreter can be either specified with the code or substituted with default.
   */
  public String[] getPath() {
    return path;
  }

  public String getAlias() {
    return alias;
  }

  public static ComponentData create(String[] path, String alias) {
    return new ComponentData(path, alias);
  }

}
