/*
 * Writes static locations into a temporary module's application.properties and checks which of
 * them the helper returns as contexts for a webapp page. It then checks that setting the dumb flag
 * makes the helper decline that same page.
 */
package com.intellij.spring.boot.mvc.config

import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class SpringBootStaticWebFileReferenceHelperTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun configuredLocationsThatExistAreRootsAndDumbModeDeclines() {
        val root = folder.root
        folder.newFolder("src", "main", "resources", "assets")
        // The expected roots leave out the nonexistent /missing/ location, and none comes from the
        // spring.resources key.
        File(root, "src/main/resources/application.properties").writeText(
            "spring.web.resources.static-locations=classpath:/missing/, classpath:/assets/,file:$root/src\nspring.resources.static-locations=classpath:/")
        val page = VirtualFile(File(root, "src/main/webapp/index.html"))
        val project = Project(root, "spring-boot")
        val helper = SpringBootStaticWebFileReferenceHelper()
        assertEquals(listOf("/src/main/resources/assets", "/src"), helper.getContexts(project, page).map { it.virtualFile.path.removePrefix(root.path) })
        // A.kt is never created, yet the helper is expected to claim it while not in dumb mode.
        assertEquals(true, helper.isMine(project, VirtualFile(File(root, "A.kt"))))
        // After this, the page that just gave contexts is expected to be declined.
        DumbService.getInstance(project).isDumb = true
        assertEquals(false, helper.isMine(project, page))
    }
}
