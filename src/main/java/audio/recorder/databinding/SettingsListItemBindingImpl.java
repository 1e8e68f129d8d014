/*
 * Ties the root layout and three text views of one settings row to the Settings variable.
 * setSettings and invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes those bits and writes the views when either is set. No observable fields are
 * watched, so only a new setSettings or invalidateAll changes the views.
 */
package audio.recorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import audio.recorder.BR;
import audio.recorder.model.Settings;

/**
 * Concrete binding for settings_list_item. Each binding pass copies the Settings title, subtitle
 * and value into the three TextViews.
 */
public class SettingsListItemBindingImpl extends SettingsListItemBinding {

    /**
     * Both are null: the layout has no included layouts and no views found only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SettingsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: 0 is the root LinearLayout, 1 to 3 are the TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes openPopupMenu, slot 2 tvSubTitle and slot 1 tvTitle; the 0 is the count
        // of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.openPopupMenu.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules a first pass, which, with no Settings set yet, writes null into all three
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) stands for invalidateAll; assigning rather than OR-ing drops the
                // all-ones start value, leaving only bits 0 and 1 in use.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the settings variable ID is recognised.
        if (BR.settings == variableId) {
            setSettings((Settings) variable);
        }
        else {
            // false tells the caller that the layout has no variable with that id.
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSettings(@Nullable Settings Settings) {
        this.mSettings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding's settings property are told before the rebind is requested.
        notifyPropertyChanged(BR.settings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setSettings during the pass
            // sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String settingsTitle = null;
        java.lang.String settingsSubTitle = null;
        java.lang.String settingsValue = null;
        audio.recorder.model.Settings settings = mSettings;

        // Mask 0x3 matches either bit, so a new Settings and an invalidateAll both reread and
        // rewrite all three strings.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null settings row leaves all three strings null.
                if (settings != null) {
                    settingsTitle = settings.getTitle();
                    settingsSubTitle = settings.getSubTitle();
                    settingsValue = settings.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openPopupMenu, settingsValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, settingsSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, settingsTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settings
        flag 1 (0x2L): null
    flag mapping end*/
}
