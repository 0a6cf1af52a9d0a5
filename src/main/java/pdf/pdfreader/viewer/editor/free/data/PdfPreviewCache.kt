package pdf.pdfreader.viewer.editor.free.data

import app.ads2.DemoFiles
import app.ads2.PrefsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import app.util.PdfUtils
import kotlin.collections.i_2
import kotlin.math.max

object PdfPreviewCache {

    val allEntries: MutableList<PdfPreviewEntity> by lazy {
        mutableListOf<PdfPreviewEntity>()
    }

    val firstList: MutableList<PdfPreviewEntity> by lazy {
        mutableListOf<PdfPreviewEntity>()
    }
    val secondList: MutableList<PdfPreviewEntity> by lazy {
        mutableListOf<PdfPreviewEntity>()
    }

    val thirdList: MutableList<PdfPreviewEntity> by lazy {
        mutableListOf<PdfPreviewEntity>()
    }

    val fourthList: MutableList<PdfPreviewEntity> by lazy {
        mutableListOf<PdfPreviewEntity>()
    }

    val allFlow: MutableStateFlow<List<PdfPreviewEntity>> by lazy {
        MutableStateFlow(emptyList<PdfPreviewEntity>())
    }

    val firstFlow: MutableStateFlow<List<PdfPreviewEntity>> by lazy {
        MutableStateFlow(emptyList<PdfPreviewEntity>())
    }
    val secondFlow: MutableStateFlow<List<PdfPreviewEntity>> by lazy {
        MutableStateFlow(emptyList<PdfPreviewEntity>())
    }

    val thirdFlow: MutableStateFlow<List<PdfPreviewEntity>> by lazy {
        MutableStateFlow(emptyList<PdfPreviewEntity>())
    }

    val fourthFlow: MutableStateFlow<List<PdfPreviewEntity>> by lazy {
        MutableStateFlow(emptyList<PdfPreviewEntity>())
    }

    val totalCountFlow: MutableStateFlow<Int> by lazy {
        MutableStateFlow(0)
    }

    val firstCountFlow: MutableStateFlow<Int> by lazy {
        MutableStateFlow(0)
    }

    val secondCountFlow: MutableStateFlow<Int> by lazy {
        MutableStateFlow(0)
    }

    val thirdCountFlow: MutableStateFlow<Int> by lazy {
        MutableStateFlow(0)
    }

    val fourthCountFlow: MutableStateFlow<Int> by lazy {
        MutableStateFlow(0)
    }

    @JvmField
    val allEntriesState: MutableStateFlow<List<PdfPreviewEntity>> = allFlow

    @JvmField
    val firstListState: MutableStateFlow<List<PdfPreviewEntity>> = firstFlow

    @JvmField
    val thirdListState: MutableStateFlow<List<PdfPreviewEntity>> = thirdFlow

    @JvmField
    val fourthListState: MutableStateFlow<List<PdfPreviewEntity>> = fourthFlow

    @JvmField
    val secondListState: MutableStateFlow<List<PdfPreviewEntity>> = secondFlow

    @JvmField
    val totalCountState: MutableStateFlow<Int> = totalCountFlow

    /** Whether the file list was read once (reload ran). */
    var initialized = false
        private set

    fun removeEntity(entity: PdfPreviewEntity) {
        if (PdfUtils.replaceEntity(allEntries, entity)) {
            allFlow.value = allEntries.toList()
            val otherStrOne = entity.otherStrOne
            var list: MutableList<PdfPreviewEntity>? = null
            var flow: MutableStateFlow<List<PdfPreviewEntity>>? = null
            if (otherStrOne != null) {
                when (otherStrOne) {
                    i_2.k("", "") -> {
                        list = firstList
                        flow = firstFlow
                    }

                    i_2.k("", "") -> {
                        list = secondList
                        flow = secondFlow
                    }

                    i_2.k("", "") -> {
                        list = thirdList
                        flow = thirdFlow
                    }

                    i_2.k("", "") -> {
                        list = fourthList
                        flow = fourthFlow
                    }
                }
            }
            if (list != null && flow != null && PdfUtils.replaceEntity(list, entity)) {
                flow.value = list.toList()
            }
        }
    }

    fun removeEntities(list: ArrayList<PdfPreviewEntity>) {
        var totalRemoved = 0
        var firstRemoved = 0
        var secondRemoved = 0
        var thirdRemoved = 0
        var fourthRemoved = 0
        var firstNew = 0
        var secondNew = 0
        var thirdNew = 0
        var fourthNew = 0
        for (entity in list) {
            val findEntityById = PdfUtils.findEntityById(allEntries, entity)
            if (findEntityById != null && allEntries.remove(findEntityById)) {
                totalRemoved++
                val otherStrOne = entity.otherStrOne
                if (otherStrOne != null) {
                    when (otherStrOne) {
                        i_2.k("", "") -> {
                            if (firstList.remove(findEntityById)) {
                                firstRemoved++
                                if (isCountedAsNew(findEntityById, 1)) firstNew++
                            }
                        }

                        i_2.k("", "") -> {
                            if (secondList.remove(findEntityById)) {
                                secondRemoved++
                                if (isCountedAsNew(findEntityById, 4)) secondNew++
                            }
                        }

                        i_2.k("", "") -> {
                            if (thirdList.remove(findEntityById)) {
                                thirdRemoved++
                                if (isCountedAsNew(findEntityById, 2)) thirdNew++
                            }
                        }

                        i_2.k("", "") -> {
                            if (fourthList.remove(findEntityById)) {
                                fourthRemoved++
                                if (isCountedAsNew(findEntityById, 3)) fourthNew++
                            }
                        }
                    }
                }
            }
        }
        if (totalRemoved > 0) {
            allFlow.value = allEntries.toList()
            totalCountFlow.value = totalCountFlow.value - (firstNew + secondNew + thirdNew + fourthNew)
        }
        if (firstRemoved > 0) {
            firstFlow.value = firstList.toList()
            firstCountFlow.value =
                firstCountFlow.value - firstNew
        }
        if (thirdRemoved > 0) {
            thirdFlow.value = thirdList.toList()
            thirdCountFlow.value =
                thirdCountFlow.value - thirdNew
        }
        if (fourthRemoved > 0) {
            fourthFlow.value = fourthList.toList()
            fourthCountFlow.value =
                fourthCountFlow.value - fourthNew
        }
        if (secondRemoved > 0) {
            secondFlow.value = secondList.toList()
            secondCountFlow.value =
                secondCountFlow.value - secondNew
        }
    }

    private fun isCountedAsNew(entity: PdfPreviewEntity, group: Int): Boolean {
        val app = ReaderPdfApplication.getAppContext()
        val earliestValidTimeSingle =
            max(PrefsHelper.getRecentDate(app, 0), PrefsHelper.getEarliestValidTime())
        return entity.date > max(PrefsHelper.getRecentDate(app, group), earliestValidTimeSingle)
    }

    fun reload(list: List<PdfPreviewEntity>) {
        if (initialized) return
        initialized = true

        val app = ReaderPdfApplication.getAppContext()
        val earliestValidTime = PrefsHelper.getEarliestValidTime()
        val largestInvalidId = PrefsHelper.getLargestInvalidId()

        val myFatherRecentDate = PrefsHelper.getRecentDate(app, 0)

        val earliestValidTimeSingle =
            max(myFatherRecentDate, earliestValidTime)

        val largestInvalidIdSingleF =
            max(
                PrefsHelper.getRecentDate(app, 1),
                earliestValidTimeSingle
            )

        val largestInvalidIdSingleT =
            max(
                PrefsHelper.getRecentDate(app, 2),
                earliestValidTimeSingle
            )

        val largestInvalidIdSingleFF =
            max(
                PrefsHelper.getRecentDate(app, 3),
                earliestValidTimeSingle
            )

        val largestInvalidIdSingleS =
            max(
                PrefsHelper.getRecentDate(app, 4),
                earliestValidTimeSingle
            )

        allEntries.clear()
        firstList.clear()
        thirdList.clear()
        fourthList.clear()
        secondList.clear()

        var firstCount = 0
        var thirdCount = 0
        var fourthCount = 0

        var secondCount = 0

        for (entity in list) {
            if (entity.date > earliestValidTime && entity.id > largestInvalidId && !DemoFiles.isInDemoDir(
                    entity.path
                )
            ) {

                when (entity.otherStrOne) {
                    i_2.k("", "") -> {
                        allEntries.add(entity)
                        firstList.add(entity)
                        if (entity.date > largestInvalidIdSingleF) {
                            firstCount++
                        }
                    }

                    i_2.k("", "") -> {
                        allEntries.add(entity)
                        secondList.add(entity)
                        if (entity.date > largestInvalidIdSingleS) {
                            secondCount++
                        }
                    }

                    i_2.k("", "") -> {
                        allEntries.add(entity)
                        thirdList.add(entity)
                        if (entity.date > largestInvalidIdSingleT) {
                            thirdCount++
                        }
                    }

                    i_2.k("", "") -> {
                        allEntries.add(entity)
                        fourthList.add(entity)
                        if (entity.date > largestInvalidIdSingleFF) {
                            fourthCount++
                        }
                    }
                }
            }
        }

        allFlow.value = allEntries.toList()
        firstFlow.value = firstList.toList()
        thirdFlow.value = thirdList.toList()
        fourthFlow.value = fourthList.toList()
        secondFlow.value = secondList.toList()
        totalCountFlow.value = firstCount + thirdCount + fourthCount + secondCount
        firstCountFlow.value =
            firstCount
        thirdCountFlow.value =
            thirdCount
        fourthCountFlow.value =
            fourthCount
        secondCountFlow.value =
            secondCount
    }

    fun classify(list: ArrayList<PdfPreviewEntity>) {
        val app = ReaderPdfApplication.getAppContext()
        val earliestValidTime = PrefsHelper.getEarliestValidTime()
        val largestInvalidId = PrefsHelper.getLargestInvalidId()
        val myFatherRecentDate =
            PrefsHelper.getRecentDate(app, 0)

        val earliestValidTimeSingle =
            max(myFatherRecentDate, earliestValidTime)

        val largestInvalidIdSingleF =
            max(
                PrefsHelper.getRecentDate(app, 1),
                earliestValidTimeSingle
            )

        val largestInvalidIdSingleT =
            max(
                PrefsHelper.getRecentDate(app, 2),
                earliestValidTimeSingle
            )

        val largestInvalidIdSingleFF =
            max(
                PrefsHelper.getRecentDate(app, 3),
                earliestValidTimeSingle
            )

        val largestInvalidIdSingleS =
            max(
                PrefsHelper.getRecentDate(app, 4),
                earliestValidTimeSingle
            )

        var firstCount = firstCountFlow.value
        var thirdCount = thirdCountFlow.value
        var fourthCount = fourthCountFlow.value
        var secondCount = secondCountFlow.value

        for (entity in list) {
            if (entity.date > earliestValidTime && entity.id > largestInvalidId && !DemoFiles.isInDemoDir(
                    entity.path
                )
            ) {
                when (entity.otherStrOne) {
                    i_2.k("", "") -> {
                        allEntries.add(entity)
                        firstList.add(entity)
                        if (entity.date > largestInvalidIdSingleF) {
                            firstCount++
                        }
                    }

                    i_2.k("", "") -> {
                        allEntries.add(entity)
                        secondList.add(entity)
                        if (entity.date > largestInvalidIdSingleS) {
                            secondCount++
                        }
                    }

                    i_2.k("", "") -> {
                        allEntries.add(entity)
                        thirdList.add(entity)
                        if (entity.date > largestInvalidIdSingleT) {
                            thirdCount++
                        }
                    }

                    i_2.k("", "") -> {
                        allEntries.add(entity)
                        fourthList.add(entity)
                        if (entity.date > largestInvalidIdSingleFF) {
                            fourthCount++
                        }
                    }
                }
            }
        }

        allFlow.update { allEntries.toList() }
        firstFlow.update { firstList.toList() }
        thirdFlow.update { thirdList.toList() }
        fourthFlow.update { fourthList.toList() }
        secondFlow.update { secondList.toList() }
        totalCountFlow.update { firstCount + thirdCount + fourthCount + secondCount }
        firstCountFlow.update { firstCount }
        thirdCountFlow.update { thirdCount }
        fourthCountFlow.update { fourthCount }
        secondCountFlow.update { secondCount }
    }

    fun addEntity(entity: PdfPreviewEntity) {
        val app = ReaderPdfApplication.getAppContext()
        val earliestValidTime = PrefsHelper.getEarliestValidTime()
        val largestInvalidId = PrefsHelper.getLargestInvalidId()

        if (entity.date <= earliestValidTime || entity.id <= largestInvalidId || DemoFiles.isInDemoDir(
                entity.path
            )
        ) return

        val myFatherRecentDate =
            PrefsHelper.getRecentDate(app, 0)

        val earliestValidTimeSingle =
            max(myFatherRecentDate, earliestValidTime)


        val (targetList, targetFlow, countFlow) = when (entity.otherStrOne) {
            i_2.k("", "") -> Triple(
                firstList,
                firstFlow,
                if (entity.date > max(
                        PrefsHelper.getRecentDate(app, 1),
                        earliestValidTimeSingle
                    )
                ) firstCountFlow else null
            )

            i_2.k("", "") -> Triple(
                secondList,
                secondFlow,
                if (entity.date > max(
                        PrefsHelper.getRecentDate(app, 4),
                        earliestValidTimeSingle
                    )
                ) secondCountFlow else null
            )

            i_2.k("", "") -> Triple(
                thirdList,
                thirdFlow,
                if (entity.date > max(
                        PrefsHelper.getRecentDate(app, 2),
                        earliestValidTimeSingle
                    )
                ) thirdCountFlow else null
            )

            i_2.k("", "") -> Triple(
                fourthList,
                fourthFlow,
                if (entity.date > max(
                        PrefsHelper.getRecentDate(app, 3),
                        earliestValidTimeSingle
                    )
                ) fourthCountFlow else null
            )

            else -> return
        }

        allEntries.add(entity)
        targetList.add(entity)
        allFlow.value = allEntries.toList()
        targetFlow.value =
            targetList.toList()

        if (countFlow != null) {
            val totalCount = totalCountFlow.value
            val currentCount = countFlow.value
            totalCountFlow.value =
                totalCount + 1
            countFlow.value = currentCount + 1
        }
    }

    fun resetGroupCount(tag: String) {
        when (tag) {
            i_2.k("", "") -> {
                val oldCount = firstCountFlow.value
                firstCountFlow.value = 0
                totalCountFlow.value = max(
                    0,
                    totalCountFlow.value - oldCount
                )
            }

            i_2.k("", "") -> {
                val oldCount = secondCountFlow.value
                secondCountFlow.value = 0
                totalCountFlow.value = max(
                    0,
                    totalCountFlow.value - oldCount
                )
            }

            i_2.k("", "") -> {
                val oldCount = thirdCountFlow.value
                thirdCountFlow.value = 0
                totalCountFlow.value = max(
                    0,
                    totalCountFlow.value - oldCount
                )
            }

            i_2.k("", "") -> {
                val oldCount = fourthCountFlow.value
                fourthCountFlow.value = 0
                totalCountFlow.value = max(
                    0,
                    totalCountFlow.value - oldCount
                )
            }

            i_2.k("", "") -> {
                totalCountFlow.value = 0
                firstCountFlow.value = 0
                thirdCountFlow.value = 0
                fourthCountFlow.value = 0
                secondCountFlow.value = 0
            }
        }
    }
}
