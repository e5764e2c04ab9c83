/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import android.net.Uri;
import java.io.Serializable;

public class CAddPicsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A picture can be held both as a file path and as a Uri; the two are set separately and
     * nothing keeps them in step.
     */
    private String bitmapPath;
    private Uri bitmapUri;
    private boolean isAddPic;

    public String getBitmapPath() {
        return bitmapPath;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    public Uri getBitmapUri() {
        return bitmapUri;
    }

    public void setBitmapUri(Uri bitmapUri) {
        this.bitmapUri = bitmapUri;
    }

    /**
     * The flag is read through isAddPic() but written through setIsAddPic(), and is false until
     * set.
     */
    public boolean isAddPic() {
        return isAddPic;
    }

    public void setIsAddPic(boolean isAddPic) {
        this.isAddPic = isAddPic;
    }

}
