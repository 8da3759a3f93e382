// A stand-in for the IDE's Spring MVC library check.
package com.intellij.spring.mvc

import com.intellij.openapi.project.Project

object SpringMvcLibraryUtil {
    fun hasSpringMvcLibrary(project: Project) = "spring-webmvc" in project.libraries
    fun hasWebfluxLibrary(project: Project) = "spring-webflux" in project.libraries
}
