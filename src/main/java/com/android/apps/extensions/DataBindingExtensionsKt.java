package com.android.apps.extensions;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000(\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0000\u001a\u001b\u0010\u0000\u001a\u0004\u0018\u0001H\u0001\"\b\b\u0000\u0010\u0001*\u00020\u0002*\u00020\u0003¢\u0006\u0002\u0010\u0004\u001a.\u0010\u0005\u001a\u00020\u0006\"\b\b\u0000\u0010\u0001*\u00020\u0002*\u00020\u00032\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f¨\u0006\r"}, d2 = {"getBinding", "T", "Landroidx/databinding/ViewDataBinding;", "Landroidx/fragment/app/Fragment;", "(Landroidx/fragment/app/Fragment;)Landroidx/databinding/ViewDataBinding;", "inflateBinding", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "layoutId", "", "container", "Landroid/view/ViewGroup;", "app_release"})
public final class DataBindingExtensionsKt {
    
    public static final <T extends androidx.databinding.ViewDataBinding>T getBinding(@org.jetbrains.annotations.NotNull()
    androidx.fragment.app.Fragment fragment) {
        return DataBindingUtil.findBinding(fragment.requireView());
    }
    
    public static final <T extends androidx.databinding.ViewDataBinding>android.view.View inflateBinding(@org.jetbrains.annotations.NotNull()
    androidx.fragment.app.Fragment fragment, @org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, int layoutId, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        binding.setLifecycleOwner(fragment);
        return binding.getRoot();
    }
}
