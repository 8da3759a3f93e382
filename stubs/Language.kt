// A stand-in for the IDE's languages.
package com.intellij.lang

open class Language {
    fun matchesLanguage(language: Language) = language == this

    companion object {
        fun findInstance(type: Class<out Language>) = Language()
    }
}
