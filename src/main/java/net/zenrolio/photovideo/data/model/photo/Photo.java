package net.zenrolio.photovideo.data.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data model of the photo.
 */
public class Photo implements Parcelable {

    /** The photo id. */
    private String id;

    /** The photo path. */
    private String path;

    /** If the photo selected. */
    private boolean selected;

    /**
     * Photo constructor.
     */
    public Photo() {
        selected = false;
    }

    /**
     * The Photo constructor through Parcelable.
     * @param in The photo Parcelable.
     */
    protected Photo(Parcel in) {
        // Reads in the order id, path, selected, matching writeToParcel. The flag is stored as one
        // byte, and any value other than 0 means selected.
        this.id = in.readString();
        this.path = in.readString();
        this.selected = in.readByte() != 0;
    }

    /**
     * Get id.
     * @return The id.
     */
    public String getId() { return id; }

    /**
     * Set id.
     * @param id The id.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Get path.
     * @return The path.
     */
    public String getPath() {
        return path;
    }

    /**
     * Set path.
     * @param path The path.
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Get if it is already selected.
     * @return If it is already selected.
     */
    public boolean getSelected() { return selected; }

    /**
     * Set if it is already selected.
     * @param selected If it is already selected.
     */
    public void setSelected(boolean selected) { this.selected = selected; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(path);
        // Parcel is given a byte here, 1 for selected and 0 otherwise.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Define the Parcelable.Creator and CREATOR for an object implementing
     * Parcelable properly.
     */
    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        // createFromParcel and newArray just call these helpers.
        public Photo createPhoto(Parcel in) {
            return new Photo(in);
        }

        public Photo[] newPhotoArray(int size) {
            return new Photo[size];
        }

        @Override
        public Photo createFromParcel(Parcel source) {
            return createPhoto(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return newPhotoArray(size);
        }
    };

    /**
     * Two photos are equal when they are the same object, or when both are Photo instances with
     * equal ids. Path and the selected flag are ignored. Calling this on a photo with a null id,
     * against a different Photo, throws a NullPointerException. hashCode is not overridden here.
     */
    @Override
    public boolean equals(Object o) {

        boolean result = true;

        if (this != o) {
            if (!(o instanceof  Photo)) {
                result = false;
            } else {
                Photo photo = (Photo) o;
                if (!this.getId().equals(photo.getId())) {
                    result = false;
                }
            }
        }

        return result;
    }
}
