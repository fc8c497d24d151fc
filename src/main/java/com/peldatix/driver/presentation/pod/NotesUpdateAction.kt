/*
 * Adapts a Compose string state into a callback that overwrites it with each value.
 */
package com.peldatix.driver.presentation.pod

import androidx.compose.runtime.MutableState

class NotesUpdateAction(private val notesState: MutableState<String>) : (String) -> Unit {
    override fun invoke(notes: String) {
        notesState.value = notes
    }
}
