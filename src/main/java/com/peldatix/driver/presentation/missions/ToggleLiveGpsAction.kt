/*
 * Flips a shared Compose boolean on each call, so it can serve as a no-argument callback.
 */
package com.peldatix.driver.presentation.missions

import androidx.compose.runtime.MutableState

/**
 * Toggle live GPS action.
 */
internal class ToggleLiveGpsAction(
    private val isLiveGpsActive: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isLiveGpsActive.value = !isLiveGpsActive.value
    }
}
