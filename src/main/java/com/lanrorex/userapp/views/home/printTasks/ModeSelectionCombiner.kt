package com.lanrorex.userapp.views.home.printTasks

/**
 * Combines PrintScopeSelection and PrintTasksMode into a Pair.
 *
 * Combiner required by [kotlinx.coroutines.flow.combine] — returns
 * Pair(selection, mode) so the downstream [ModeFlatMapper] can react to
 * both values together.
 *
 * @see ModeFlatMapper
 */
private class ModeSelectionCombiner: suspend (PrintScopeSelection, PrintTasksMode) -> Pair<PrintScopeSelection, PrintTasksMode> {
    /**
     * combine calls this with the latest of both values whenever either emits, once each has
     * emitted at least once.
     */
    override suspend operator fun invoke(
        selection: PrintScopeSelection,
        mode: PrintTasksMode
    ) = selection to mode
}
