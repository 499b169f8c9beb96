// Stand-in for the BSImagePicker library (com.asksira.bsimagepicker; not served by Maven Central):
// an image picker fragment handing on to Android's ACTION_GET_CONTENT picker.
package com.asksira.bsimagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * show() opens the system picker for images; the chosen Uri (or Uris, at most the maximum count,
 * when multi-selecting) go to the host that implements the listener interfaces: the parent
 * fragment when there is one, else the activity. A cancelled pick tells the host's
 * OnSelectImageCancelledListener. The fragment then removes itself. It shows no UI of its own,
 * so the camera options are not offered.
 */
public class BSImagePicker extends DialogFragment {

    public interface ImageLoaderDelegate {
        void loadImage(Uri imageUri, ImageView ivImage);
    }

    public interface OnMultiImageSelectedListener {
        void onMultiImageSelected(List<Uri> uriList, String tag);
    }

    public interface OnSelectImageCancelledListener {
        void onCancelled(boolean isMultiSelecting, String tag);
    }

    public interface OnSingleImageSelectedListener {
        void onSingleImageSelected(Uri uri, String tag);
    }

    private static final String ARG_MULTI = "multi";
    private static final String ARG_MAX = "max";
    private static final String ARG_TAG = "tag";

    private final ActivityResultLauncher<Intent> picker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onPicked);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
        if (savedInstanceState == null) {
            picker.launch(new Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, requireArguments().getBoolean(ARG_MULTI)));
        }
    }

    private void onPicked(ActivityResult result) {
        boolean multi = requireArguments().getBoolean(ARG_MULTI);
        int max = requireArguments().getInt(ARG_MAX);
        String tag = requireArguments().getString(ARG_TAG);
        List<Uri> uris = new ArrayList<>();
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && (!multi || uris.size() < max); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        if (uris.isEmpty()) {
            if (host instanceof OnSelectImageCancelledListener) {
                ((OnSelectImageCancelledListener) host).onCancelled(multi, tag);
            }
        } else if (multi) {
            if (host instanceof OnMultiImageSelectedListener) {
                ((OnMultiImageSelectedListener) host).onMultiImageSelected(uris, tag);
            }
        } else if (host instanceof OnSingleImageSelectedListener) {
            ((OnSingleImageSelectedListener) host).onSingleImageSelected(uris.get(0), tag);
        }
        dismissAllowingStateLoss();
    }

    public static class Builder {

        private boolean multiSelect;
        private int maximumMultiSelectCount = Integer.MAX_VALUE;
        private String tag = "";

        /** The authority would name the FileProvider for camera shots, which this stand-in does not take. */
        public Builder(String providerAuthority) {
        }

        public Builder isMultiSelect() {
            multiSelect = true;
            return this;
        }

        public Builder setMaximumMultiSelectCount(int count) {
            maximumMultiSelectCount = count;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** The camera is not offered here, so the choice of camera changes nothing. */
        public Builder useFrontCamera() {
            return this;
        }

        public BSImagePicker build() {
            Bundle args = new Bundle();
            args.putBoolean(ARG_MULTI, multiSelect);
            args.putInt(ARG_MAX, maximumMultiSelectCount);
            args.putString(ARG_TAG, tag);
            BSImagePicker picker = new BSImagePicker();
            picker.setArguments(args);
            return picker;
        }
    }
}
