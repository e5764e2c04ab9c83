/*
 * One folder of local images found by ImageFileUtil: the folder name and the paths of the images
 * in it. Parcelable, so the chosen folder can be handed to ImageFileOptActivity in a Bundle.
 */
package com.soltetia.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FileTraversalBean implements Parcelable {

    public String filename;

    public List<String> filecontent = new ArrayList<String>();

    public FileTraversalBean() {
    }

    protected FileTraversalBean(Parcel in) {
        filename = in.readString();
        filecontent = in.createStringArrayList();
        if (filecontent == null) {
            filecontent = new ArrayList<String>();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filename);
        dest.writeStringList(filecontent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileTraversalBean> CREATOR = new Creator<FileTraversalBean>() {
        @Override
        public FileTraversalBean createFromParcel(Parcel in) {
            return new FileTraversalBean(in);
        }

        @Override
        public FileTraversalBean[] newArray(int size) {
            return new FileTraversalBean[size];
        }
    };
}
