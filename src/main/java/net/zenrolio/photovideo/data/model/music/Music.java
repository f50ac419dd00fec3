package net.zenrolio.photovideo.data.model.music;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data model of the music.
 */
public class Music implements Parcelable {

    /** The album uri. */
    private Uri albumUri;

    /** The path. */
    private String path;

    /** The title. */
    private String title;

    /** The author. */
    private String author;

    /**
     * Music constructor.
     */
    public Music() {

    }

    /**
     * The Music constructor through Parcelable.
     * @param in The music Parcelable.
     */
    public Music(Parcel in) {
        // writeToParcel writes an empty string for a null album uri, so after a round trip the uri
        // is parsed from "" and is no longer null. The four reads must stay in the same order as
        // the writes.
        albumUri = Uri.parse(in.readString());
        path = in.readString();
        title = in.readString();
        author = in.readString();
    }

    public Uri getAlbumUri() {
        return albumUri;
    }

    public void setAlbumUri(Uri albumUri) {
        this.albumUri = albumUri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null uri is written as an empty string so that one string is always written, which
        // keeps the field order in step with the constructor.
        dest.writeString(albumUri != null ? albumUri.toString() : "");
        dest.writeString(path);
        dest.writeString(title);
        dest.writeString(author);
    }

    /**
     * Define the Parcelable.Creator and CREATOR for an object implementing
     * Parcelable properly.
     */
    public static final Parcelable.Creator<Music> CREATOR
            = new Parcelable.Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };
}
