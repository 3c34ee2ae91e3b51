/*
 * Captures the generic type List<Article> so Gson can deserialize a JSON array.
 */
package app.parent.coroutines

import com.google.gson.reflect.TypeToken
import com.evnevo.familykeeper.parent.data.responses.Article

class ArticleListTypeToken : TypeToken<List<Article>>()
