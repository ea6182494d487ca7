package com.android.apps.views.fragments.child.playlist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.apps.components.recyclerview.adapter.RealmDownloadItemAdapter;
import com.android.apps.databinding.FragmentVideoListBinding;
import com.android.apps.extensions.RealmExtensionsKt;
import com.android.apps.realm.Realm_ExtensionsKt;
import com.android.apps.realm.model.RealmDownloadItem;
import com.android.apps.realm.model.RealmPlaylist;
import com.android.apps.realm.model.RealmQueue;
import com.android.apps.realm.model.RealmSong;
import com.android.apps.services.music.MusicStreamingServices;
import com.android.apps.views.fragments.dialog.ActionMenuBottomSheetDialog;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.TuplesKt;

@Metadata(
   d1 = {"\u0000*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u0000 \u00142\u00020\u0001:\u0001\u0014B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u0011\u001a\u00020\u0012H\u0014J\b\u0010\u0013\u001a\u00020\u0012H\u0014R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.¢\u0006\u0002\n\u0000R#\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u00060\u00068BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\n\u0010\u000b\u001a\u0004\b\b\u0010\tR\u001b\u0010\f\u001a\u00020\r8BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\u0010\u0010\u000b\u001a\u0004\b\u000e\u0010\u000f¨\u0006\u0015"},
   d2 = {"Lcom/android/apps/views/fragments/child/playlist/DownloadVideosFragment;", "Lcom/android/apps/views/fragments/child/playlist/VideoListFragment;", "()V", "adapter", "Lcom/android/apps/components/recyclerview/adapter/RealmDownloadItemAdapter;", "realm", "Lio/realm/Realm;", "kotlin.jvm.PlatformType", "getRealm", "()Lio/realm/Realm;", "realm$delegate", "Lkotlin/Lazy;", "realmPlaylist", "Lcom/android/apps/realm/model/RealmPlaylist;", "getRealmPlaylist", "()Lcom/android/apps/realm/model/RealmPlaylist;", "realmPlaylist$delegate", "initialVariable", "", "initialViewComponent", "Companion", "app_release"},
   mv = {1, 1, 16}
)
public final class DownloadVideosFragment extends VideoListFragment {
   private RealmDownloadItemAdapter adapter;
   private final Lazy realmDelegate;
   private final Lazy realmPlaylistDelegate;
   public static final DownloadVideosFragment.Companion Companion = new DownloadVideosFragment.Companion(null);

   @Override
   protected void initialVariable() {
      super.initialVariable();
      Realm realm = this.getRealm();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(realm, "realm");
      RealmResults<RealmDownloadItem> downloadedItems = Realm_ExtensionsKt.getDownloadedItems(realm);
      this.adapter = new RealmDownloadItemAdapter(downloadedItems);
      int imageResByType = RealmExtensionsKt.getImageResByType(this.getRealmPlaylist());
      View view = this.getView();
      if(view == null) {
         kotlin.jvm.internal.Intrinsics.throwNpe();
         throw null;
      } else {
         FragmentVideoListBinding binding = DataBindingUtil.getBinding(view);
         if(binding != null) {
            binding.setLifecycleOwner(this);
            String title = this.requireArguments().getString("title");
            if(title == null) {
               title = "";
            }

            binding.setTitle(title);
            binding.setDefaultRes(imageResByType);
            binding.setThumbnail("");
            binding.setPlaceholder(com.android.apps.R.drawable.drawable_playlist_placeholder);
            binding.executePendingBindings();
         }

      }
   }

   @Override
   protected void initialViewComponent() {
      super.initialViewComponent();
      RecyclerView listItems = this.getView().findViewById(com.android.apps.R.id.list_items);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listItems, "list_items");
      RealmDownloadItemAdapter itemAdapter = this.adapter;
      if(itemAdapter == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
         throw null;
      } else {
         listItems.setAdapter(itemAdapter);
         ((TextView)this.getView().findViewById(com.android.apps.R.id.button_shuffle_play)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               RealmList<RealmSong> converted = DownloadVideosFragment.this.adapter.convertDownloadedItemToSong();
               RealmList<RealmSong> songs = !converted.isEmpty()?converted:null;
               if(songs != null) {
                  Realm realm = DownloadVideosFragment.this.getRealm();
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(realm, "realm");
                  RealmQueue playQueue = Realm_ExtensionsKt.getPlayQueue(realm);
                  playQueue.addAll(songs);
                  playQueue.shuffled();
                  Context context = DownloadVideosFragment.this.getContext();
                  if(context != null) {
                     kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "it");
                     MusicStreamingServices.Companion.sendCommand(context, MusicStreamingServices.ACTION_PLAY, BundleKt.bundleOf(TuplesKt.to(MusicStreamingServices.KEY_INDEX, 0)));
                  }
               }

            }
         });
         ((ImageView)this.getView().findViewById(com.android.apps.R.id.image_button_more_action)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               RealmPlaylist playlist = DownloadVideosFragment.this.getRealmPlaylist();
               String playlistId = DownloadVideosFragment.this.getRealmPlaylist().getId();
               FragmentManager childFragmentManager = DownloadVideosFragment.this.getChildFragmentManager();
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
               ActionMenuBottomSheetDialog.Companion.show(playlist, playlistId, childFragmentManager);
            }
         });
      }
   }

   private final Realm getRealm() {
      return (Realm)this.realmDelegate.getValue();
   }

   private final RealmPlaylist getRealmPlaylist() {
      return (RealmPlaylist)this.realmPlaylistDelegate.getValue();
   }

   public DownloadVideosFragment() {
      // Lazily opened Realm, tied to this fragment's lifecycle.
      final class RealmInitializer extends kotlin.jvm.internal.Lambda<Realm> implements Function0<Realm> {
         @Override
         public final Realm invoke() {
            Realm realm = Realm.getDefaultInstance();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(realm, "it");
            RealmExtensionsKt.attachToLifeCycle(realm, DownloadVideosFragment.this);
            return realm;
         }

         RealmInitializer() {
            super(0);
         }
      }
      this.realmDelegate = LazyKt.lazy(new RealmInitializer());

      final class PlaylistInitializer extends kotlin.jvm.internal.Lambda<RealmPlaylist> implements Function0<RealmPlaylist> {
         @Override
         public final RealmPlaylist invoke() {
            Realm realm = DownloadVideosFragment.this.getRealm();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(realm, "realm");
            return Realm_ExtensionsKt.getDownloaded(realm);
         }

         PlaylistInitializer() {
            super(0);
         }
      }
      this.realmPlaylistDelegate = LazyKt.lazy(new PlaylistInitializer());
   }

   @Metadata(
      d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J\u001e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\u0006¨\u0006\t"},
      d2 = {"Lcom/android/apps/views/fragments/child/playlist/DownloadVideosFragment$Companion;", "", "()V", "getInstance", "Lcom/android/apps/views/fragments/child/playlist/DownloadVideosFragment;", "id", "", "title", "thumbnail", "app_release"},
      mv = {1, 1, 16}
   )
   public static final class Companion {
      private Companion() {
      }

      public final DownloadVideosFragment getInstance(String id, String title, String thumbnail) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
         DownloadVideosFragment fragment = new DownloadVideosFragment();
         fragment.setArguments(VideoListFragment.Companion.createArguments(id, title, thumbnail));
         return fragment;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
