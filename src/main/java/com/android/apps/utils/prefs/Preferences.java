package com.android.apps.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(
   d1 = {"\u0000&\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fR\u000e\u0010\u0003\u001a\u00020\u0004X\u0080T¢\u0006\u0002\n\u0000R\u0011\u0010\u0005\u001a\u00020\u00068F¢\u0006\u0006\u001a\u0004\b\u0007\u0010\b¨\u0006\r"},
   d2 = {"Lcom/android/apps/utils/prefs/Preferences;", "", "()V", "PREFS_NAME_DEFAULT", "", "default", "Landroid/content/SharedPreferences;", "getDefault", "()Landroid/content/SharedPreferences;", "inject", "", "context", "Landroid/content/Context;", "app_release"},
   mv = {1, 1, 16}
)
public final class Preferences {
   public static final String PREFS_NAME_DEFAULT = "default";
   public static final Preferences INSTANCE = new Preferences();

   public final SharedPreferences getDefault() {
      SharedPreferences preferences = PreferencesExtensionsKt.prefsDefault;
      if (preferences == null) {
         throw new IllegalAccessError("");
      } else {
         return preferences;
      }
   }

   public final void inject(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      PreferencesExtensionsKt.prefsDefault = PreferencesExtensionsKt.prefs(context, PREFS_NAME_DEFAULT);
   }

   private Preferences() {
   }
}
