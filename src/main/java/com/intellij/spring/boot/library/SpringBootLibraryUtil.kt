/*
 * Reports whether the project's library list names spring-boot.
 */
package com.intellij.spring.boot.library

import com.intellij.openapi.project.Project

object SpringBootLibraryUtil {
    fun hasSpringBootLibrary(project: Project) = "spring-boot" in project.libraries
}
