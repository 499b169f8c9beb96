// Stand-in for the FilePicker library (com.jaiselrahman.filepicker; not served by Maven Central):
// the options handed to FilePickerActivity.
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaiselrahman.filepicker.model.MediaFile;

import java.util.ArrayList;

/**
 * Which kinds of file to offer, how many may be picked and which are already picked. The capture,
 * permission and hidden-file options are kept for callers; the system picker this stand-in opens
 * decides those itself.
 */
public class Configurations implements Parcelable {

    private final boolean showImages;
    private final boolean showVideos;
    private final boolean showAudios;
    private final boolean showFiles;
    private final int maxSelection;
    private final ArrayList<MediaFile> selectedMediaFiles;

    private Configurations(boolean showImages, boolean showVideos, boolean showAudios, boolean showFiles,
                           int maxSelection, ArrayList<MediaFile> selectedMediaFiles) {
        this.showImages = showImages;
        this.showVideos = showVideos;
        this.showAudios = showAudios;
        this.showFiles = showFiles;
        this.maxSelection = maxSelection;
        this.selectedMediaFiles = selectedMediaFiles;
    }

    public boolean isShowImages() {
        return showImages;
    }

    public boolean isShowVideos() {
        return showVideos;
    }

    public boolean isShowAudios() {
        return showAudios;
    }

    public boolean isShowFiles() {
        return showFiles;
    }

    /** -1 means no limit. */
    public int getMaxSelection() {
        return maxSelection;
    }

    public ArrayList<MediaFile> getSelectedMediaFiles() {
        return selectedMediaFiles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{showImages, showVideos, showAudios, showFiles});
        dest.writeInt(maxSelection);
        dest.writeTypedList(selectedMediaFiles);
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            boolean[] show = in.createBooleanArray();
            int maxSelection = in.readInt();
            return new Configurations(show[0], show[1], show[2], show[3], maxSelection,
                    in.createTypedArrayList(MediaFile.CREATOR));
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    public static class Builder {

        private boolean showImages = true;
        private boolean showVideos = true;
        private boolean showAudios;
        private boolean showFiles;
        private int maxSelection = -1;
        private ArrayList<MediaFile> selectedMediaFiles = new ArrayList<>();

        public Builder enableImageCapture(boolean enable) {
            return this;
        }

        public Builder enableVideoCapture(boolean enable) {
            return this;
        }

        public Builder setCheckPermission(boolean checkPermission) {
            return this;
        }

        public Builder setIgnoreHiddenFile(boolean ignore) {
            return this;
        }

        public Builder setIgnoreNoMedia(boolean ignore) {
            return this;
        }

        public Builder setMaxSelection(int maxSelection) {
            this.maxSelection = maxSelection;
            return this;
        }

        public Builder setSelectedMediaFiles(ArrayList<MediaFile> selectedMediaFiles) {
            this.selectedMediaFiles = selectedMediaFiles == null ? new ArrayList<>() : selectedMediaFiles;
            return this;
        }

        public Builder setShowAudios(boolean show) {
            showAudios = show;
            return this;
        }

        public Builder setShowFiles(boolean show) {
            showFiles = show;
            return this;
        }

        public Builder setShowImages(boolean show) {
            showImages = show;
            return this;
        }

        public Builder setShowVideos(boolean show) {
            showVideos = show;
            return this;
        }

        public Configurations build() {
            return new Configurations(showImages, showVideos, showAudios, showFiles, maxSelection,
                    new ArrayList<>(selectedMediaFiles));
        }
    }
}
