package android.databinding;

import android.view.View;

/**
 * What the data-binding compiler generates per app: each layout id to its binding class.
 * DataBindingUtil and ViewDataBinding (library 1.3.1) call it.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 19;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }
}
