package com.android.apps.components.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.apps.R;
import com.android.apps.components.recyclerview.itemtouch.ItemTouchHelperAdapter;
import com.android.apps.components.recyclerview.itemtouch.SimpleItemTouchCallback;
import com.android.apps.components.recyclerview.viewholder.DataBindingViewHolder;
import com.android.apps.databinding.ItemQueueSongBinding;
import com.android.apps.realm.model.RealmQueue;
import com.android.apps.realm.model.RealmSong;
import com.android.apps.services.music.MusicStreamingServices;

import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmList;
import io.realm.RealmObjectChangeListener;
import io.realm.ObjectChangeSet;
import io.realm.OrderedCollectionChangeSet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.TuplesKt;

@Metadata(d1 = "\0b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\t\u0018\u00002\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00030\u00020\u00012\b\u0012\u0004\u0012\u00020\u00050\u00042\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00070\u00062\u00020\tB\r\u0012\u0006\u0010\n\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u000bJ\b\u0010\u0012\u001a\u00020\rH\u0016J\u0010\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J\u001e\u0010\u0017\u001a\u00020\u00142\f\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\u00030\u00022\u0006\u0010\u0019\u001a\u00020\rH\u0016J\u001a\u0010\u001a\u001a\u00020\u00142\u0006\u0010\u001b\u001a\u00020\u00052\b\u0010\u001c\u001a\u0004\u0018\u00010\u001dH\u0016J\u001e\u0010\u001a\u001a\u00020\u00142\f\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\b0\u00072\u0006\u0010\u001c\u001a\u00020\u001eH\u0016J\u001e\u0010\u001f\u001a\b\u0012\u0004\u0012\u00020\u00030\u00022\u0006\u0010 \u001a\u00020!2\u0006\u0010\"\u001a\u00020\rH\u0016J\u0010\u0010#\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J\u0018\u0010$\u001a\u00020\u00142\u0006\u0010%\u001a\u00020\r2\u0006\u0010&\u001a\u00020\rH\u0016J\u0018\u0010'\u001a\u00020\u00142\u0006\u0010(\u001a\u00020\r2\u0006\u0010)\u001a\u00020\rH\u0016R\u000e\u0010\f\u001a\u00020\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006*",
        d2 = {"Lcom/android/apps/components/recyclerview/adapter/RealmQueueAdapter;",
                "Landroidx/recyclerview/widget/RecyclerView$Adapter;",
                "Lcom/android/apps/components/recyclerview/viewholder/DataBindingViewHolder;",
                "Lcom/android/apps/databinding/ItemQueueSongBinding;", "Lio/realm/RealmObjectChangeListener;",
                "Lcom/android/apps/realm/model/RealmQueue;", "Lio/realm/OrderedRealmCollectionChangeListener;",
                "Lio/realm/RealmList;", "Lcom/android/apps/realm/model/RealmSong;",
                "Lcom/android/apps/components/recyclerview/itemtouch/ItemTouchHelperAdapter;", "queue",
                "(Lcom/android/apps/realm/model/RealmQueue;)V", "currentIndex", "", "itemTouchHelper",
                "Landroidx/recyclerview/widget/ItemTouchHelper;", "preventCallUpdated", "", "getItemCount",
                "onAttachedToRecyclerView", "", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;",
                "onBindViewHolder", "holder", "position", "onChange", "t", "changeSet", "Lio/realm/ObjectChangeSet;",
                "Lio/realm/OrderedCollectionChangeSet;", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;",
                "viewType", "onDetachedFromRecyclerView", "onEndedMoved", "beforePosition", "afterPosition", "onItemMove",
                "fromPosition", "toPosition", "app_release"}, mv = {1, 1, 16})
public final class RealmQueueAdapter
        extends androidx.recyclerview.widget.RecyclerView.Adapter<DataBindingViewHolder<ItemQueueSongBinding>>
        implements RealmObjectChangeListener<RealmQueue>, OrderedRealmCollectionChangeListener<RealmList<RealmSong>>,
                   ItemTouchHelperAdapter {

    // Set while the list change caused by our own drag-and-drop move is pending
    private boolean preventCallUpdated;
    private int     currentIndex = -1;

    @Override
    public void onBindViewHolder(DataBindingViewHolder<ItemQueueSongBinding> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final int adapterPosition = holder.getAdapterPosition();
        final RealmSong song = this.queue.getItems().get(adapterPosition);
        if (song != null) {
            ItemQueueSongBinding binding = holder.getBinding();
            binding.setSong(song);
            binding.setIsPlaying(this.currentIndex == adapterPosition);
            View view = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
            ((ImageView) view.findViewById(R.id.image_button_action))
                    .setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    Intrinsics.checkNotNullExpressionValue(event, "event");
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startDrag(holder);
                    }
                    return false;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Read when tapped: a drag moves rows without binding them again
                    final int adapterPosition = holder.getAdapterPosition();
                    if (currentIndex != adapterPosition) {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "it.context");
                        MusicStreamingServices.Companion.sendCommand(context, MusicStreamingServices.ACTION_PLAY,
                                BundleKt.bundleOf(TuplesKt.to(MusicStreamingServices.KEY_INDEX, adapterPosition)));
                    }
                }
            });
        }
    }

    private final ItemTouchHelper itemTouchHelper;

    @Override
    public void onChange(RealmQueue t, ObjectChangeSet changeSet) {
        Intrinsics.checkNotNullParameter(t, "t");
        if (changeSet == null) {
            return;
        }
        if (changeSet.isFieldChanged("index")) {
            this.notifyItemChanged(this.currentIndex);
            this.currentIndex = t.getIndex();
            this.notifyItemChanged(this.currentIndex);
        }
    }

    @Override
    public DataBindingViewHolder<ItemQueueSongBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemQueueSongBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_queue_song, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026      false\n            )");
        return new DataBindingViewHolder<>(binding);
    }

    @Override
    public int getItemCount() {
        return this.queue.getItems().size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        this.itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onChange(RealmList<RealmSong> t, OrderedCollectionChangeSet changeSet) {
        Intrinsics.checkNotNullParameter(t, "t");
        Intrinsics.checkNotNullParameter(changeSet, "changeSet");
        if (!this.preventCallUpdated) {
            OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
            Intrinsics.checkNotNullExpressionValue(deletions, "deletions");
            for (int i = deletions.length; --i >= 0; ) {
                OrderedCollectionChangeSet.Range range = deletions[i];
                this.notifyItemRangeRemoved(range.startIndex, range.length);
            }
            for (OrderedCollectionChangeSet.Range range : changeSet.getInsertionRanges()) {
                this.notifyItemRangeInserted(range.startIndex, range.length);
            }
            for (OrderedCollectionChangeSet.Range range : changeSet.getChangeRanges()) {
                this.notifyItemRangeChanged(range.startIndex, range.length);
            }
        } else {
            this.preventCallUpdated = false;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onDetachedFromRecyclerView(recyclerView);
        this.queue.getItems().removeChangeListener(this);
        this.queue.removeChangeListener(this);
    }

    @Override
    public void onEndedMoved(int beforePosition, int afterPosition) {
        this.preventCallUpdated = true;
        this.queue.move(beforePosition, afterPosition);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        this.notifyItemMoved(fromPosition, toPosition);
    }

    private final RealmQueue queue;

    public RealmQueueAdapter(RealmQueue queue) {
        super();
        Intrinsics.checkNotNullParameter(queue, "queue");
        this.queue = queue;
        this.queue.addChangeListener(this);
        this.queue.getItems().addChangeListener(this);
        this.currentIndex = this.queue.getIndex();
        this.itemTouchHelper = new ItemTouchHelper(new SimpleItemTouchCallback(this, false));
    }

}
