package audio.recorder;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * On a device each app process has one Application. Robolectric makes a new one for every test in
 * the same class loader, so library singletons that keep the first one are cleared before a test.
 */
public final class HostProcess {
    private HostProcess() {
    }

    public static void clearLibrarySingletons() {
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}
