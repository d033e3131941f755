package com.lanrorex.userapp.shared.db.oldPrintTask

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Paging 3 [PagingSource] over the print history that supports jumping straight to any position
 * without fetching every intermediate page.
 *
 * Anchored (initial / jump / refresh) loads read by offset through [PrintPageReader], while
 * `Append`/`Prepend` pages are keyed on a `(createdAt, requestNumber)` seek position and read with a
 * seek predicate instead of a growing offset. A refresh resolves the anchor position back to a seek
 * key via [PagingState.closestItemToPosition], so subsequent appends continue from there.
 */
class PrintPagingSource(
    private val reader: PrintPageReader,
) : PagingSource<PrintPageKey, OldPrintTaskEntity>() {

    /**
     * Lets Paging answer far jumps with a refresh at the anchor instead of loading every page in
     * between.
     */
    override val jumpingSupported: Boolean get() = true

    override fun getRefreshKey(state: PagingState<PrintPageKey, OldPrintTaskEntity>): PrintPageKey? {
        val anchor = state.anchorPosition ?: return null
        val anchorPage = state.pages.firstOrNull { it.data.isNotEmpty() } ?: return PrintPageKey.Position(anchor)
        val total = state.pages.sumOf { it.data.size }
        val offset = anchorPage.itemsBefore
        // An anchor outside the loaded items cannot be resolved to an item, so refresh falls back
        // to loading by position.
        if (total <= 0 || anchor !in offset until (offset + total)) return PrintPageKey.Position(anchor)
        val item = state.closestItemToPosition(anchor)
            ?: return PrintPageKey.Position(anchor)
        // A seek key at the anchored item lets refresh re-enter the list exactly there.
        return PrintPageKey.Seek(item.createdAt, item.requestNumber)
    }

    override suspend fun load(params: LoadParams<PrintPageKey>): LoadResult<PrintPageKey, OldPrintTaskEntity> = try {
        when (params) {
            is LoadParams.Prepend -> loadBefore(params.key, params.loadSize)
            is LoadParams.Append -> loadAfter(params.key, params.loadSize)
            else -> loadAnchored(params.key, params.loadSize)
        }
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /** Initial load and any cursor-less (jump / refresh) load: a window of [loadSize] centred on [key]. */
    private suspend fun loadAnchored(key: PrintPageKey?, loadSize: Int): LoadResult.Page<PrintPageKey, OldPrintTaskEntity> {
        val center = when (key) {
            null -> 0
            is PrintPageKey.Position -> key.offset
            is PrintPageKey.Seek -> reader.countAhead(key.createdAt, key.requestNumber)
        }
        val total = reader.count()
        // Centres the window on the target, clamped into the list. For example, center 100,
        // loadSize 30, total 500 gives start 85, and center 10 gives 0. With total 0, maxOf keeps
        // the range at 0..0.
        val start = (center - loadSize / 2).coerceIn(0, maxOf(0, total - 1))
        return page(reader.pageAtOffset(loadSize, start), start, total)
    }

    /** Items after [key] (the "next" pages); paged by seek key, falling back to an anchored load otherwise. */
    private suspend fun loadAfter(key: PrintPageKey, loadSize: Int): LoadResult.Page<PrintPageKey, OldPrintTaskEntity> {
        // Position keys cannot seek, so they load a window around their offset instead.
        val seek = key as? PrintPageKey.Seek ?: return loadAnchored(key, loadSize)
        val data = reader.pageAfter(seek.createdAt, seek.requestNumber, loadSize)
        val total = reader.count()
        // An empty page means nothing lies after the key, so itemsBefore becomes total, which
        // leaves itemsAfter 0 and nextKey null.
        val itemsBefore = data.firstOrNull()?.let { reader.countAhead(it.createdAt, it.requestNumber) } ?: total
        return page(data, itemsBefore, total)
    }

    /** Items before [key] (the "previous" pages); paged by seek key, falling back to an anchored load otherwise. */
    private suspend fun loadBefore(key: PrintPageKey, loadSize: Int): LoadResult.Page<PrintPageKey, OldPrintTaskEntity> {
        val seek = key as? PrintPageKey.Seek ?: return loadAnchored(key, loadSize)
        val data = reader.pageBefore(seek.createdAt, seek.requestNumber, loadSize)
        // An empty page means nothing lies before the key, so itemsBefore 0 leaves prevKey null.
        val itemsBefore = data.firstOrNull()?.let { reader.countAhead(it.createdAt, it.requestNumber) } ?: 0
        val total = reader.count()
        return page(data, itemsBefore, total)
    }

    private fun page(
        data: List<OldPrintTaskEntity>,
        itemsBefore: Int,
        total: Int,
    ): LoadResult.Page<PrintPageKey, OldPrintTaskEntity> {
        // Counts come from separate reads, so clamping keeps itemsAfter non-negative even if they
        // disagree.
        val itemsAfter = (total - itemsBefore - data.size).coerceAtLeast(0)
        // Boundary keys are seek positions at the first and last items, emitted only while items
        // remain on that side.
        val prevKey = data.firstOrNull()?.takeIf { itemsBefore > 0 }?.let { PrintPageKey.Seek(it.createdAt, it.requestNumber) }
        val nextKey = data.lastOrNull()?.takeIf { itemsAfter > 0 }?.let { PrintPageKey.Seek(it.createdAt, it.requestNumber) }
        return LoadResult.Page(data, prevKey, nextKey, itemsBefore.coerceAtLeast(0), itemsAfter)
    }
}
