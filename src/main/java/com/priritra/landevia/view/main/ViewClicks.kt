/*
 * Adds click helpers for views. The debounced listener runs its action at once, swaps in a
 * do-nothing listener, and installs a fresh debounced listener after the delay. Clicks during the
 * delay are swallowed, so with the default 600 ms, two taps 300 ms apart run the action only once.
 */
package com.priritra.landevia.view.main

import android.view.View

fun View.setDebounceClickListener(debounceTime: Long = 600L, action: () -> Unit) {
    val createDebounceClickListener =
        produceDebounceClickListener(this, debounceTime, action)
    this.setOnClickListener(createDebounceClickListener)
}

fun View.setEmptyClickListener() {
    setOnClickListener {
        onEmptyClick(it)
    }
}

private fun onEmptyClick(view: View) {}

private fun produceDebounceClickListener(
    view: View,
    debounceTime: Long,
    action: () -> Unit
): View.OnClickListener =
    object : View.OnClickListener {

        private fun reattachListener(
            view: View,
            debounceTime: Long,
            action: () -> Unit
        ) {
            view.setOnClickListener(produceDebounceClickListener(view, debounceTime, action))
        }

        override fun onClick(v: View) {
            // The swap happens before action() runs, so a second tap cannot trigger the action
            // while it is still running.
            view.setEmptyClickListener()
            view.postDelayed(
                { reattachListener(view, debounceTime, action) },
                debounceTime
            )
            action()
        }
    }
