/*
 * Exposes one page name, "MainActivity", as a static list for Java callers.
 */
package com.peltelin.driver.gray

class GrayWhitePages {

    companion object {
        private const val HOME_PAGE = "MainActivity"

        @JvmStatic
        val whitePages = listOf(
            HOME_PAGE
        )
    }

}
