package com.intellij.spring.data.model.jpa;

import com.intellij.spring.data.model.repository.Repositories;

/**
 * jpa:repositories: the repositories of its base packages, with their JPA settings.
 */
public interface JpaRepositories extends SpringJpaRepositoryBase, Repositories {
}
