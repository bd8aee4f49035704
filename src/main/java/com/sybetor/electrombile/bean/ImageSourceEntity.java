/*
 * Holds one image source and a type code saying which of its five fields is active. The code
 * values are 1 for a resource id, 2 for a path, 3 for a URL, 4 for a File and 5 for a Uri, and
 * getSource returns only the matching field. The public constructor sets only codes 2 or 3, and
 * with the no-argument constructor the code stays 0, so getSource returns null. All six fields are
 * parceled in declaration order, with the File passed through Java serialization and the Uri
 * passed as a Parcelable.
 */
package com.sybetor.electrombile.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ImageSourceEntity implements Parcelable {


    /**
     * The type code decides what getSource returns; 0 means no source.
     */
    private int sourceType = 0;
    private int resSource;
    private String pathSource;
    private String urlSource;
    private File fileSource;
    private Uri uriSource;

    public ImageSourceEntity() {
    }

    /**
     * Picks the URL code (3) when isUrl is true and the path code (2) otherwise. For example,
     * ("a.png", false) stores pathSource and sets the type to 2.
     */
    public ImageSourceEntity(String source, boolean isUrl) {
        if (isUrl) {
            urlSource = source;
            sourceType = 3;
        } else {
            pathSource = source;
            sourceType = 2;
        }
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Returns the field that matches the type code, so fields that are filled but inactive are
     * ignored.
     */
    public Object getSource() {
        switch (sourceType) {
            case 1:
                // Returned as a boxed Integer.
                return resSource;
            case 2:
                return pathSource;
            case 3:
                return urlSource;
            case 4:
                return fileSource;
            case 5:
                return uriSource;
            // Covers 0, set by the no-argument constructor or by default, and any code above 5.
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return "ImageSourceInfo{" +
                "sourceType=" + sourceType +
                ", resSource=" + resSource +
                ", pathSource='" + pathSource + '\'' +
                ", urlSource='" + urlSource + '\'' +
                ", fileSource=" + fileSource +
                ", uriSource=" + uriSource +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sourceType);
        dest.writeInt(this.resSource);
        dest.writeString(this.pathSource);
        dest.writeString(this.urlSource);
        // File is Serializable, so it goes through writeSerializable; a null value is also written
        // and read back as null.
        dest.writeSerializable(this.fileSource);
        dest.writeParcelable(this.uriSource, flags);
    }

    protected ImageSourceEntity(Parcel in) {
        this.sourceType = in.readInt();
        this.resSource = in.readInt();
        this.pathSource = in.readString();
        this.urlSource = in.readString();
        // readSerializable returns Object, so the cast restores the File type.
        this.fileSource = (File) in.readSerializable();
        // Uri's own class loader is needed to rebuild its concrete subclass.
        this.uriSource = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<ImageSourceEntity> CREATOR = new Creator<ImageSourceEntity>() {
        @Override
        public ImageSourceEntity createFromParcel(Parcel source) {
            return new ImageSourceEntity(source);
        }

        @Override
        public ImageSourceEntity[] newArray(int size) {
            return new ImageSourceEntity[size];
        }
    };

}
