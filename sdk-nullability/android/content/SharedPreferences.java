// Build support, not app code: the framework interface as the SDK's android.jar shows it to
// Kotlin, with getString and getStringSet nullable. android-all marks its whole API with
// android.annotation nullability, which the build reads as warnings (as the SDK does for findViewById),
// so this one keeps the SDK's strict reading. Robolectric runs android-all's own interface.
package android.content;

import java.util.Map;
import java.util.Set;
import org.jetbrains.annotations.Nullable;

public interface SharedPreferences {
    interface OnSharedPreferenceChangeListener {
        void onSharedPreferenceChanged(SharedPreferences sharedPreferences, @Nullable String key);
    }

    interface Editor {
        Editor putString(String key, @Nullable String value);
        Editor putStringSet(String key, @Nullable Set<String> values);
        Editor putInt(String key, int value);
        Editor putLong(String key, long value);
        Editor putFloat(String key, float value);
        Editor putBoolean(String key, boolean value);
        Editor remove(String key);
        Editor clear();
        boolean commit();
        void apply();
    }

    Map<String, ?> getAll();
    @Nullable String getString(String key, @Nullable String defValue);
    @Nullable Set<String> getStringSet(String key, @Nullable Set<String> defValues);
    int getInt(String key, int defValue);
    long getLong(String key, long defValue);
    float getFloat(String key, float defValue);
    boolean getBoolean(String key, boolean defValue);
    boolean contains(String key);
    Editor edit();
    void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener);
    void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener);
}
