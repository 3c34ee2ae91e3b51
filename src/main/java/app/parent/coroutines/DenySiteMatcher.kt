/*
 * Predicate that matches a deny entry whose website string equals the website of the site being
 * deleted.
 */
package app.parent.coroutines

import app.filter.DenyEntry
import com.evnevo.familykeeper.data.responses.DeleteDenyWebSite

class DenySiteMatcher(
    private val site: DeleteDenyWebSite,
) : (DenyEntry) -> Boolean {
    override fun invoke(entry: DenyEntry): Boolean {
        return entry.website == site.website
    }
}
