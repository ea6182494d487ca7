/*
 * Adapts a plain Kotlin function to an RxJava Consumer, forwarding each value to it.
 */
package com.android.apps.views.fragments.child.nowplaying

import io.reactivex.functions.Consumer

internal class NowPlayingConsumer<T>(

  private val function: (T) -> Unit

) : Consumer<T> {

  override fun accept(t: T) = function(t)

}
