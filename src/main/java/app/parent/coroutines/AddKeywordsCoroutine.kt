/*
 * Turns a successful keyword response into OffensiveKeyword rows and hands them to the view model
 * for insertion. Default words go into the list first and custom words after them, all with the
 * same detectText as base word. The whole list is then inserted in one insertKeywords call with
 * DbAction.INSERT.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import enums.DbAction
import app.extensions.sha256Hex
import models.KeywordsResponse
import models.Resource
import java.util.Locale

class AddKeywordsCoroutine(
    private val viewModel: ManageOffensiveKeywordViewModel,
    private val detectText: String,
    private val keywordResponse: Resource<KeywordsResponse>,
    private val categoryId: Int
){
    /**
     * Precondition: keywordResponse must be a Resource.Success, since the cast on the next line
     * throws ClassCastException for any other Resource.
     */
    suspend operator fun invoke(){
        val keywords = (keywordResponse as Resource.Success<KeywordsResponse>).body
        val offensiveKeywordsList=ArrayList<OffensiveKeyword>()

        // A null list of default words is skipped. Default words get no baseWordHash argument.
        // groupId is 2 for a detection word and 1 otherwise, and the word's score is stored in
        // categoryId.
        keywords.defaultWords?.let {
            for (defaultWord in it){
                offensiveKeywordsList.add(
                  OffensiveKeyword(
                      0L,
                      cat = defaultWord.word,
                      baseWord = detectText,
                      replacementKeyword = defaultWord.replacement,
                      categoryId = defaultWord.score,
                      groupId = if (defaultWord.isDetection) 2 else 1,
                      language = defaultWord.language,
                      notificationStatus = defaultWord.notificationEnabled
                  )
                )
            }
        }

        // With hashInEnglish set, the word goes through viewModel.database.toEnglish for both cat
        // and the hash. cat keeps its case, while the hash input is lowercased with Locale.ROOT so
        // it does not depend on the device locale. For example, detectText "ab" and word "Foo"
        // without hashInEnglish give cat "Foo" and hash input "abfoo".
        keywords.customWords?.let {
            for (customWord in it){
                offensiveKeywordsList.add(
                    OffensiveKeyword(
                        0L,
                        cat = if(customWord.hashInEnglish)
                            viewModel.database.toEnglish(customWord.word)
                        else
                            customWord.word,
                        replacementKeyword = customWord.replacement,
                        categoryId = customWord.score,
                        groupId = if (customWord.isDetection) 2 else 1,
                        language = customWord.language,
                        baseWord = detectText,
                        // Hash of the text prefix and the lowercased word
                        baseWordHash = if(customWord.hashInEnglish)
                            "$detectText${viewModel.database.toEnglish(customWord.word)
                            .lowercase(Locale.ROOT)}".sha256Hex()
                        else
                            "$detectText${customWord.word
                                    .lowercase(Locale.ROOT)}".sha256Hex(),
                        isBaseWordHashInEnglish = customWord.hashInEnglish,
                        notificationStatus = customWord.notificationEnabled
                    )
                )
            }
        }
        // The constructor's categoryId is passed apart from the per-row categoryId values, which
        // hold scores.
        viewModel.insertKeywords(
            detectText,
            offensiveKeywordsList,
            categoryId,
            DbAction.INSERT
        )
    }
}
