package com.evnevo.familykeeper.parent.ui.vms

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHub
import app.auth.LocationParser
import app.common.StateViewModel
import app.datasource.DetectionEntityDataSource
import app.datasource.ManageOffensiveKeywordDataSource
import app.datasource.OffensiveWordsMagnitudeDataSource
import app.filter.ApiResult
import app.filter.Detection
import app.filter.DetectionsResponse
import app.filter.OffensiveWordsResponse
import app.ixvirix.DetectionSharedResponse
import app.parent.coroutines.AddWordsCollector
import app.parent.coroutines.AddWordsErrorHandler
import app.parent.coroutines.deleteKeywords
import app.parent.coroutines.getDetections
import app.parent.coroutines.searchKeywords
import app.parent.repos.KeyRepository
import app.parent.repos.OffensiveKeywordDetectionRepository
import app.parent.repos.OffensiveKeywordRepository
import app.parent.repos.OffensiveWordDetectionsCoroutine
import app.parent.repos.OffensiveWordInsertCoroutine
import app.parent.repos.deleteOffensiveWord
import app.parent.repos.getOffensiveWords
import app.request.AddOffensiveWordRequest
import app.request.DeleteOffensiveWordRequest
import app.request.OffensiveWordRequest
import app.util.toApiError
import com.evnevo.familykeeper.data.responses.DetectedWord
import com.evnevo.familykeeper.domain.models.DatabaseOperationResult
import com.evnevo.familykeeper.parent.domain.models.AccumulatedOffensiveWord
import com.evnevo.familykeeper.parent.domain.models.FilterItem
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Keywords of one child (server list kept in the OffensiveKeyword table, deleted rows kept with
 * status 2) and the child's detections for the offensive-language screens.
 */
class ManageOffensiveKeywordViewModel @Inject constructor(
    val repository: OffensiveKeywordRepository,
    val dataSource: ManageOffensiveKeywordDataSource,
    val magnitudeDataSource: OffensiveWordsMagnitudeDataSource,
    val detectionRepository: OffensiveKeywordDetectionRepository,
    val detectionDataSource: DetectionEntityDataSource,
    val remoteRepository: KeyRepository,
    val analytics: AnalyticsHub,
    val application: Application
) : StateViewModel<OffensiveWordsResponse>() {

    lateinit var deviceRepository: LocationParser

    /** Stored keywords of the child; null when the lookup failed. */
    val keywords = MutableSharedFlow<List<OffensiveKeyword>?>()

    /** Whether the typed word is new, with the keywords it was checked against. */
    val wordCheckState = MutableLiveData<Pair<Boolean?, List<OffensiveKeyword>>>()

    /** true once the server list is stored, false when it could not be loaded. */
    val keywordLoading = MutableSharedFlow<Boolean>()

    val keywordAdded = MutableSharedFlow<DatabaseOperationResult>()

    val keywordResults = MutableSharedFlow<DatabaseOperationResult>()

    val offensiveDeletes = MutableSharedFlow<ApiResult<DoneResponse>>()

    var childId: String = ""
        private set

    var detections: List<Detection> = emptyList()

    val filteredState = MutableLiveData<List<Detection>>()

    /** The child's detections with the parts asked for by [setFilters]; null when the load failed. */
    val results = MutableSharedFlow<DetectionSharedResponse?>()

    /** Detected words per section with how often each was found, for the summary list. */
    val summaryMap = MutableSharedFlow<LinkedHashMap<String, LinkedHashMap<DetectedWord, Long>>>()

    /** Words sent in the last add request, looked up again once the answer is stored. */
    private var pendingWords: List<String> = emptyList()

    fun loadKeywords(childId: String) {
        viewModelScope.launch {
            // Without a stored list the screen shows its empty state.
            repository.getOffensiveWords(childId)
                .catch {
                    AddWordsErrorHandler(this@ManageOffensiveKeywordViewModel).handle(it)
                    keywordLoading.emit(false)
                }
                .collect {
                    AddWordsCollector(this@ManageOffensiveKeywordViewModel, childId, LOAD_REQUEST).emit(it)
                    if (it !is ApiResult.SuccessResult) keywordLoading.emit(false)
                }
        }
    }

    /** Publishes the child's stored keywords that are not deleted. */
    fun submitKeyword(childId: String) {
        viewModelScope.launch {
            searchKeywords(this@ManageOffensiveKeywordViewModel, childId, "", STATUS_DELETED)
        }
    }

    suspend fun addKeyword(childId: String, value: String) {
        sendWords(childId, listOf(value.trim()), ADD_REQUEST)
    }

    /** Undo of a delete: the words are sent again and shown back at [index]. */
    fun updateKeywords(childId: String, index: Int, words: List<OffensiveWordRequest>) {
        viewModelScope.launch {
            sendWords(childId, words.map { it.keyword }, index)
        }
    }

    private suspend fun sendWords(childId: String, words: List<String>, requestId: Int) {
        pendingWords = words
        flow<ApiResult<*>> {
            OffensiveWordInsertCoroutine(repository, childId, AddOffensiveWordRequest(words)).invoke(this)
        }
            .catch { AddWordsErrorHandler(this@ManageOffensiveKeywordViewModel).handle(it) }
            .collect {
                @Suppress("UNCHECKED_CAST")
                AddWordsCollector(this@ManageOffensiveKeywordViewModel, childId, requestId)
                    .emit(it as ApiResult<OffensiveWordsResponse>)
            }
    }

    /**
     * Stores the child's word list from the server in place of the old one. [requestId] tells
     * what asked for it: the first load, an added word, or an undo at that list position.
     */
    suspend fun addKeywords(
        childId: String,
        result: ApiResult.SuccessResult<OffensiveWordsResponse>,
        requestId: Int
    ) {
        val entities = mutableListOf<OffensiveKeyword>()
        result.body.defaults?.forEach {
            entities.add(toKeyword(childId, it, false))
        }
        result.body.customs?.forEach {
            if (!it.deleted) entities.add(toKeyword(childId, it, true))
        }
        val ids = dataSource.deleteAndInsertAll(childId, entities)
        if (requestId == LOAD_REQUEST) {
            keywordLoading.emit(true)
            return
        }
        val sent = pendingWords.map { it.lowercase() }
        val added = entities.indices.filter {
            entities[it].status == STATUS_ACTIVE && entities[it].keyword.lowercase() in sent
        }
        val operation = DatabaseOperationResult(
            true,
            3,
            if (requestId == ADD_REQUEST) 0 else requestId,
            added.map { ids[it] },
            added.map { entities[it].serverId }
        )
        if (requestId == ADD_REQUEST) keywordAdded.emit(operation) else keywordResults.emit(operation)
    }

    private fun toKeyword(childId: String, word: OffensiveWordsResponse.Word, custom: Boolean) =
        OffensiveKeyword(
            0L,
            childId = childId,
            serverId = word.wordId,
            keyword = word.text,
            custom = custom,
            notify = word.notify,
            status = if (word.deleted) STATUS_DELETED else STATUS_ACTIVE,
            magnitude = word.magnitude,
            language = word.language,
            notifyStatusChanged = word.notifyStatusChanged
        )

    fun deleteKeywords(childId: String, request: DeleteOffensiveWordRequest, index: Int) {
        viewModelScope.launch {
            repository.deleteOffensiveWord(childId, request)
                .catch { offensiveDeletes.emit(ApiResult.ExceptionResult(it.toApiError())) }
                .collect { result ->
                    if (result is ApiResult.SuccessResult) {
                        deleteKeywords(request, this@ManageOffensiveKeywordViewModel, childId, result, index)
                    }
                    offensiveDeletes.emit(result)
                }
        }
    }

    /** Marks the stored word deleted and reports its removal from list position [position]. */
    suspend fun deleteKeyword(childId: String, serverId: String, result: ApiResult<DoneResponse>, position: Int) {
        dataSource.updateAndInsert(childId, serverId, STATUS_DELETED)
        keywordResults.emit(
            DatabaseOperationResult(result is ApiResult.SuccessResult, 0, position, emptyList(), listOf(serverId))
        )
    }

    /** Loads the detections of [childId] for the last [DAYS_BACK] days, and their summaries on [summaryMap]. */
    fun setChildId(childId: String) {
        this.childId = childId
        viewModelScope.launch {
            flow<ApiResult<DetectionsResponse>> {
                with(OffensiveWordDetectionsCoroutine(detectionRepository, childId, DAYS_BACK)) { invoke() }
            }
                .catch { it.printStackTrace() }
                .collect { result ->
                    if (result is ApiResult.SuccessResult) {
                        detections = result.body.detections
                        filteredState.value = detections
                        groupDetections(detections)
                    }
                }
        }
    }

    /**
     * Loads the detections of the last [days] days of [childId]; [requirements] says which parts
     * (ACCUMULATED, DETECTIONS, FILTER) the answer on [results] carries.
     */
    fun setFilters(requirements: Map<String, Boolean>, days: Int, childId: String) {
        this.childId = childId
        viewModelScope.launch {
            getDetections(childId, days, requirements.toMutableMap())
        }
    }

    /**
     * Builds the answer for [results] from the server's detections: the detections themselves,
     * each word with its number of detections, and the apps and words to filter by, each list
     * headed by its "all" entry in the filter sheet.
     */
    suspend fun processDetections(childId: String, detections: List<Detection>, requirements: Map<String, Boolean>) {
        this.detections = detections
        filteredState.postValue(detections)
        val words = LinkedHashMap<String, MutableList<Pair<DetectedWord, Long>>>()
        detections.forEach { detection ->
            detection.words.forEach { words.getOrPut(it.id) { mutableListOf() }.add(Pair(it, detection.time)) }
        }
        val accumulated = ArrayList<AccumulatedOffensiveWord>()
        if (requirements["ACCUMULATED"] == true) {
            words.forEach { (id, hits) ->
                accumulated.add(
                    AccumulatedOffensiveWord(hits.maxOf { it.second }, hits.size.toLong(), id, hits.first().first.word)
                )
            }
            accumulated.sortByDescending { it.detectionCount }
        }
        val filteredWords = ArrayList<FilterItem>()
        val filteredApps = ArrayList<FilterItem>()
        if (requirements["FILTER"] == true) {
            words.forEach { (id, hits) ->
                filteredWords.add(FilterItem(id = id, word = hits.first().first.word, count = hits.size.toLong()))
            }
            detections.groupBy { it.appId }.forEach { (appId, appDetections) ->
                if (appId.isNotEmpty()) {
                    filteredApps.add(FilterItem(id = appId, word = appDetections.first().appData, count = appDetections.size.toLong()))
                }
            }
        }
        results.emit(
            DetectionSharedResponse(
                if (requirements["DETECTIONS"] == true) detections else emptyList(),
                accumulated,
                filteredWords,
                filteredApps
            )
        )
    }

    /**
     * Counts each detected word per app the detections came from, newest detections first, and
     * publishes the sections on [summaryMap].
     */
    suspend fun groupDetections(detections: List<Detection>) {
        val sections = LinkedHashMap<String, LinkedHashMap<DetectedWord, Long>>()
        detections.sortedByDescending { it.time }.forEach { detection ->
            val section = sections.getOrPut(detection.appData) { LinkedHashMap() }
            detection.words.forEach { word ->
                // DetectedWord equality takes in the time, so one word is kept per id.
                val key = section.keys.firstOrNull { it.id == word.id } ?: word
                section[key] = (section[key] ?: 0L) + 1L
            }
        }
        summaryMap.emit(sections)
    }

    companion object {
        const val LOAD_REQUEST = -1
        const val ADD_REQUEST = -2
        const val STATUS_ACTIVE = 1
        const val STATUS_DELETED = 2
        const val DAYS_BACK = 14
    }
}
