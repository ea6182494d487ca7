package com.android.apps.views.fragments.child.playlist;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(
   d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u0000 \u00052\u00020\u0001:\u0001\u0005B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0014¨\u0006\u0006"},
   d2 = {"Lcom/android/apps/views/fragments/child/playlist/ChannelVideosFragment;", "Lcom/android/apps/views/fragments/child/playlist/PlaylistVideosFragment;", "()V", "load", "", "Companion", "app_release"},
   mv = {1, 1, 16}
)
public final class ChannelVideosFragment extends PlaylistVideosFragment {
   public static final ChannelVideosFragment.Companion Companion = new ChannelVideosFragment.Companion(null);

   @Override
   protected void load() {
      Bundle arguments = this.getArguments();
      if(arguments != null) {
         String id = arguments.getString("id");
         if(id != null) {
            this.getViewModel().getChannelSong(id);
         }
      }

   }

   @Metadata(
      d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J\u001e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\u0006¨\u0006\t"},
      d2 = {"Lcom/android/apps/views/fragments/child/playlist/ChannelVideosFragment$Companion;", "", "()V", "getInstance", "Lcom/android/apps/views/fragments/child/playlist/ChannelVideosFragment;", "id", "", "title", "thumbnail", "app_release"},
      mv = {1, 1, 16}
   )
   public static final class Companion {
      private Companion() {
      }

      public final ChannelVideosFragment getInstance(String id, String title, String thumbnail) {
         Intrinsics.checkNotNullParameter(id, "id");
         Intrinsics.checkNotNullParameter(title, "title");
         Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
         ChannelVideosFragment fragment = new ChannelVideosFragment();
         fragment.setArguments(VideoListFragment.Companion.createArguments(id, title, thumbnail));
         return fragment;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
