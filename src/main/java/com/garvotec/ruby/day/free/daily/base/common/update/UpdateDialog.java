/*
 * Shows an update prompt built from an UpdateModel. The model's content text fills the body, and
 * the update button sends the user to a store page or a web link taken from the model's path.
 * Callers create it with newInstance(manager), chain setUpdateInfo and setForceUpdate, then call
 * show(), which displays it on the kept manager. Both setters must run before the view is created,
 * because bindViews reads them in onViewCreated. A forced update cannot be cancelled, hides the
 * close image and stays open after the update button is pressed.
 */
package com.garvotec.ruby.day.free.daily.base.common.update;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.base.common.helper.StoreLauncher;
import com.garvotec.ruby.day.free.daily.databinding.UpdateDialogBinding;
import com.garvotec.ruby.day.free.daily.network.model.UpdateModel;

public class UpdateDialog extends BaseDialogFragment<UpdateDialogBinding> {

    /**
     * Delegates to show().
     */
    @Override
    public BaseDialogFragment showDialog() {
        return show();
    }

    /**
     * Must be non-null by the time the view is created, because bindViews reads its content
     * directly.
     */
    private UpdateModel updateInfo;
    private boolean forceUpdate;

    /**
     * The manager is kept so that show() can show the dialog on it.
     */
    public static UpdateDialog newInstance(FragmentManager manager) {
        UpdateDialog updateDialog = new UpdateDialog();
        updateDialog.setFragmentManager(manager);
        return updateDialog;
    }

    public UpdateDialog setUpdateInfo(UpdateModel updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    /**
     * 是否为强制更新
     */
    public UpdateDialog setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        // For a forced update this clears the base class's cancelable flag before showing, and
        // bindViews repeats it through setCancelable(false).
        cancelable = !forceUpdate;
        return this;
    }

    public UpdateDialog show() {
        showSafely(fragmentManager);
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_update_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();
    }

    private void bindViews() {
        binding.contentText.setText(updateInfo.getContent());
        if (forceUpdate) {
            setCancelable(false);
            binding.cancelImage.setVisibility(View.GONE);
            binding.cancelImage.setOnClickListener(null);
        }

        binding.doneText.setOnClickListener(v -> {
            onUpdateClicked(v);
        });

        binding.cancelImage.setOnClickListener(v -> {
            onCancelClicked(v);
        });
    }

    private void onUpdateClicked(View v) {
        if (updateInfo != null) {
            String path = updateInfo.getPath();
            // No path: open the app's own store page; a web link opens as a URI; anything else is a store id
            if (TextUtils.isEmpty(path)) {
                StoreLauncher.openStore("com.garvotec.ruby.day.free.daily");
            } else if (path.startsWith("http")) {
                StoreLauncher.openUri(getContext(), Uri.parse(updateInfo.getPath()));
            } else {
                StoreLauncher.openStore(updateInfo.getPath());
            }
        }
        // A forced update leaves the dialog showing, so the user can only go forward through the
        // update itself.
        if (!forceUpdate) {
            dismiss();
        }
    }

    private void onCancelClicked(View v) {
        dismiss();
    }
}
