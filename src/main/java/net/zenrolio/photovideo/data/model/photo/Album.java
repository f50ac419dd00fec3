package net.zenrolio.photovideo.data.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data model of the album.
 */
public class Album implements Parcelable {

    private int bucketId;

    /** The thumbnail path. */
    private String thumbnailPath;

    /** The album name. */
    private String name;

    /** The count of the photos. */
    private int count;

    /**
     * Album constructor.
     */
    public Album() {

    }

    /**
     * The Album constructor through Parcelable.
     * @param in The album Parcelable.
     */
    protected Album(Parcel in) {
        // The reads must keep the order bucketId, thumbnailPath, name, count, the same order
        // writeToParcel uses; a mismatch would shift every later field.
        bucketId = in.readInt();
        thumbnailPath = in.readString();
        name = in.readString();
        count = in.readInt();
    }

    public int getBucketId() {
        return bucketId;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly.
        dest.writeInt(bucketId);
        dest.writeString(thumbnailPath);
        dest.writeString(name);
        dest.writeInt(count);
    }

    /**
     * Define the Parcelable.Creator and CREATOR for an object implementing
     * Parcelable properly.
     */
    public static final Parcelable.Creator<Album> CREATOR
            = new Parcelable.Creator<Album>() {
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
