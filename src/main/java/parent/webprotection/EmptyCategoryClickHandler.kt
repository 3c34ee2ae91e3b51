/*
 * A no-op category callback for clicks that need no extra handling.
 */
package parent.webprotection

import android.view.View
import app.filter.Category

internal val EmptyCategoryClickHandler: (View, Category, Int, Int?) -> Unit =
    { _: View, _: Category, _: Int, _: Int? -> }
