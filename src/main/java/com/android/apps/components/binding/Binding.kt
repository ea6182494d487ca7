/*
 * Data binding adapters that turn model values (a millisecond duration, an image url, flags, a
 * repeat mode, a playback state) into text, images, colours or visibility on a view. Each adapter
 * sets the view property on every bind, so it overwrites whatever an earlier bind left on a reused
 * view. glideBindImage is also called directly from the playlist thumbnail adapter to load a
 * remote image or fall back to a local drawable.
 */
package com.android.apps.components.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.android.apps.R
import com.android.apps.extensions.px
import com.android.apps.extensions.parseMillisecondToTimeString
import com.android.apps.realm.model.PlaybackState
import com.android.apps.realm.model.RepeatMode
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * The duration is in milliseconds and is formatted by the parseMillisecondToTimeString extension.
 */
@BindingAdapter("duration")
fun durationBinding(textView: TextView, duration: Int) {
    textView.text = duration.parseMillisecondToTimeString()
}

/**
 * With requireAll = false the adapter runs when any of the three attributes is bound. The Kotlin
 * default arguments take effect only for direct Kotlin callers such as bindPlaylistThumbnail.
 */
@BindingAdapter(value = ["url", "placeholder", "default"], requireAll = false)
fun glideBindImage(
    imageView: ImageView,
    url: String?,
    placeholder: Int = R.drawable.drawable_music_placeholder,
    default: Int = R.drawable.drawable_music_placeholder
) {
    try {
        // Clearing the earlier request first stops a reused view from showing an image that an
        // older load finishes later, with or without a url now.
        Glide.with(imageView).clear(imageView)
        // An empty or unset url (a header bound before its values are set) skips Glide and shows
        // the local default resource.
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(default)
        } else {
            // The image is center-cropped and then given 5-unit rounded corners, converted by the
            // px extension. It cross-fades in when the load completes, and the placeholder shows
            // until then.
            Glide.with(imageView)
                .load(url)
                .placeholder(placeholder)
                .transform(
                    MultiTransformation(CenterCrop(), RoundedCorners(5.px.toInt()))
                ).transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }
    } catch (ex: Exception) {
        imageView.setImageResource(placeholder)
    }
}

/**
 * INVISIBLE keeps the view's layout space, unlike visibleUnless, which uses GONE.
 */
@BindingAdapter("invisibleUntil")
fun invisibleUntil(view: View, predicate: Boolean) {
    view.visibility = if (predicate) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("visibleUnless")
fun visibleUnless(view: View, predicate: Boolean) {
    view.visibility = if (predicate) View.GONE else View.VISIBLE
}

/**
 * The when has no else branch, so a new RepeatMode value needs its own case here before this
 * compiles.
 */
@BindingAdapter("repeatState")
fun repeatStateBinding(imageView: ImageView, repeatMode: RepeatMode) {
    imageView.setImageResource(
        when (repeatMode) {
            RepeatMode.NONE -> R.drawable.icon_repeat_white_60px
            RepeatMode.ONE -> R.drawable.icon_repeat_one_green_60px
            RepeatMode.ALL -> R.drawable.icon_repeat_green_60px
        }
    )
}

@BindingAdapter("actionButtonSrc")
fun setActionButtonSrc(imageView: ImageView, isPlaying: Boolean) {
    // A true isPlaying shows the play icon, and false shows the drag handle.
    imageView.setImageResource(if (isPlaying) R.drawable.ic_play_white_24dp else R.drawable.ic_drag_handle_white_24dp)
}

@BindingAdapter("textColorByPlayingState")
fun setTextColorByPlayingState(textView: TextView, isPlaying: Boolean) {
    textView.setTextColor(
        ContextCompat.getColor(
            textView.context,
            if (isPlaying) R.color.colorAccent else android.R.color.white
        )
    )
}

/**
 * A null state, or any state other than PLAYING, leaves the play icon. Only PLAYING switches to
 * pause.
 */
@BindingAdapter("srcWithState")
fun srcWithState(imageView: ImageView, playbackState: PlaybackState?) {
    var src = R.drawable.drawable_button_play_circle
    playbackState?.let {
        if (it == PlaybackState.PLAYING) src = R.drawable.drawable_button_pause_circle
    }
    imageView.setImageResource(src)
}
