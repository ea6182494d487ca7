package com.android.apps.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(
   d1 = {"\u0000&\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u0000\n\u0002\b\u0002\u001a\n\u0010\u0002\u001a\u00020\u0001*\u00020\u0003\u001a%\u0010\u0004\u001a\u0002H\u0005\"\u0004\b\u0000\u0010\u0005*\u00020\u00012\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u0002H\u0005¢\u0006\u0002\u0010\t\u001a\u0012\u0010\n\u001a\u00020\u0001*\u00020\u00032\u0006\u0010\u000b\u001a\u00020\u0007\u001a\u001a\u0010\f\u001a\u00020\r*\u00020\u00012\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\u000e\u001a\u00020\u000f\u001a\u0012\u0010\u0010\u001a\u00020\r*\u00020\u00012\u0006\u0010\u0006\u001a\u00020\u0007\"\u0010\u0010\u0000\u001a\u0004\u0018\u00010\u0001X\u0082\u000e¢\u0006\u0002\n\u0000¨\u0006\u0011"},
   d2 = {"prefsDefault", "Landroid/content/SharedPreferences;", "defaultPrefs", "Landroid/content/Context;", "get", "T", "key", "", "default", "(Landroid/content/SharedPreferences;Ljava/lang/String;Ljava/lang/Object;)Ljava/lang/Object;", "prefs", "name", "put", "", "value", "", "remove", "app_release"},
   mv = {1, 1, 16}
)
public final class PreferencesExtensionsKt {
   static SharedPreferences prefsDefault;

   public static final SharedPreferences defaultPrefs(Context context) {
      Intrinsics.checkNotNullParameter(context, "$this$defaultPrefs");
      return prefs(context, Preferences.PREFS_NAME_DEFAULT);
   }

   public static final SharedPreferences prefs(Context context, String name) {
      Intrinsics.checkNotNullParameter(context, "$this$prefs");
      Intrinsics.checkNotNullParameter(name, "name");
      SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
      Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(name, MODE_PRIVATE)");
      return sharedPreferences;
   }

   public static final <T> T get(SharedPreferences preferences, String key, T defaultValue) {
      Intrinsics.checkNotNullParameter(preferences, "$this$get");
      Intrinsics.checkNotNullParameter(key, "key");
      Object stored = preferences.getAll().get(key);
      if(!(stored instanceof Object)) {
         stored = null;
      }

      if(stored == null) {
         stored = defaultValue;
      }

      return (T)stored;
   }

   public static final void put(SharedPreferences preferences, String key, Object value) {
      Intrinsics.checkNotNullParameter(preferences, "$this$put");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(value, "value");
      SharedPreferences.Editor editor = preferences.edit();
      if(value instanceof Integer) {
         editor.putInt(key, ((Number)value).intValue());
      } else if(value instanceof Float) {
         editor.putFloat(key, ((Number)value).floatValue());
      } else if(value instanceof Long) {
         editor.putLong(key, ((Number)value).longValue());
      } else if(value instanceof String) {
         editor.putString(key, (String)value);
      } else if(value instanceof Boolean) {
         editor.putBoolean(key, ((Boolean)value).booleanValue());
      } else if(value instanceof Set) {
         // Only sets made up entirely of strings can be stored.
         boolean allStrings = true;
         Iterable items = (Iterable)value;
         if(!(items instanceof Collection) || !((Collection)items).isEmpty()) {
            Iterator iterator = items.iterator();
            while(iterator.hasNext()) {
               if(!(iterator.next() instanceof String)) {
                  allStrings = false;
                  break;
               }
            }
         }

         if(allStrings) {
            editor.putStringSet(key, (Set)value);
         }
      }

      editor.apply();
   }

   public static final void remove(SharedPreferences preferences, String key) {
      Intrinsics.checkNotNullParameter(preferences, "$this$remove");
      Intrinsics.checkNotNullParameter(key, "key");
      preferences.edit().remove(key).apply();
   }
}
