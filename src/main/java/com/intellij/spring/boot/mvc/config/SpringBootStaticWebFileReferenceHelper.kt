/*
 * Lets file references in Spring Boot projects resolve against the module's static resource
 * folders. isMine decides which files take part. getContexts and getRoots both return the same
 * roots. Those roots are read from application.properties in the module's source roots, falling
 * back to four default classpath folders when no static-locations property is set.
 */
package com.intellij.spring.boot.mvc.config

import com.intellij.javaee.web.WebUtil
import com.intellij.lang.Language
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.PsiManager
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceHelper
import com.intellij.spring.boot.library.SpringBootLibraryUtil
import com.intellij.uast.UastMetaLanguage
import java.io.File
import java.util.Properties

class SpringBootStaticWebFileReferenceHelper : FileReferenceHelper() {

    override fun getContexts(project: Project, file: VirtualFile): Collection<PsiFileSystemItem> {
        // A file that belongs to no module gets no contexts.
        val module = ModuleUtilCore.findModuleForFile(file, project) ?: return emptyList()
        return getStaticLocationRoots(module)
    }

    override fun getRoots(module: Module, hostFile: VirtualFile): Collection<PsiFileSystemItem> {
        return getStaticLocationRoots(module)
    }


    override fun isMine(project: Project, file: VirtualFile): Boolean {
        // This check runs before any library or PSI lookup, so nothing is resolved while indexes
        // are unavailable.
        if (DumbService.getInstance(project).isDumb) return false

        if (!SpringBootLibraryUtil.hasSpringBootLibrary(project)) return false
        // Files in web roots are accepted without loading PSI; any other file qualifies only if
        // its PSI language matches the UAST meta-language.
        if (WebUtil.isInsideWebRoots(file, project)) return true

        val psiFile = PsiManager.getInstance(project).findFile(file) ?: return false
        if (Language.findInstance(UastMetaLanguage::class.java).matchesLanguage(psiFile.language)) return true

        return false
    }

    private fun getStaticLocationRoots(module: Module): List<PsiFileSystemItem> {
        // Locations keep their configured order, only the first directory found for each is kept,
        // and locations that resolve to nothing are dropped.
        return getLocationsFromConfig(module).mapNotNull { loc ->
            resolveToFSItem(loc, module).firstOrNull()
        }
    }

    private fun getLocationsFromConfig(module: Module): List<String> {
        val config = Properties()
        // Every application.properties found under the module's source roots is loaded into one
        // Properties object, so a key that appears in several files keeps the value from the last
        // file read. Files are read from disk by path.
        module.sourceRoots.mapNotNull { it.findFileByRelativePath("application.properties") }.forEach { File(it.path).reader().use(config::load) }
        // The spring.web key wins over the spring.resources key. A value such as
        // "classpath:/static/, classpath:/public/" splits on commas and trims into two locations.
        return (config.getProperty("spring.web.resources.static-locations") ?: config.getProperty("spring.resources.static-locations"))?.split(',')?.map(String::trim)
            ?: listOf("classpath:/META-INF/resources/", "classpath:/resources/", "classpath:/static/", "classpath:/public/")
    }

    private fun resolveToFSItem(location: String, module: Module): List<PsiFileSystemItem> {
        val folders = if (location.startsWith("classpath:")) module.sourceRoots.map { it.findFileByRelativePath(location.removePrefix("classpath:")) }
        else listOf(VirtualFile(File(location.removePrefix("file:"))))
        // Candidates that are null, or for which findDirectory gives null, are skipped.
        return folders.mapNotNull { folder -> folder?.let(PsiManager.getInstance(module.project)::findDirectory) }
    }

}
