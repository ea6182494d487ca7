/*
 * Function object that returns UIConfigRepository.getInstance() on each call, for code that
 * expects a provider lambda.
 */
package com.android.apps.views.fragments.child.nowplaying

import com.android.apps.repository.uiconfig.UIConfigRepository

internal object NowPlayingConfigRepositoryProvider : () -> UIConfigRepository {

  override fun invoke(): UIConfigRepository = UIConfigRepository.getInstance()

}
