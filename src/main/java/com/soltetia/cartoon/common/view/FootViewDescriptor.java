/*
 * Carries the four texts FootView displays for its loading, failed, success and no-more states.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class FootViewDescriptor implements BaseDescriptor {
    private String loadingText;
    private String failedText;
    private String successText;
    private String noMoreText;

    /**
     * Loading, failed and no-more get fixed strings. The success text is read from a string
     * resource through the application instance, which must already exist when a descriptor is
     * built.
     */
    public FootViewDescriptor(){
        this.loadingText = "正在加载...";
        this.failedText = "加载失败";
        this.successText = ManhuarenApplication.getInstance().getString(R.string.str_footview_load_success);
        this.noMoreText = "没有更多";
    }

    public String getFailedText() {
        return failedText;
    }

    public String getNoMoreText() {
        return noMoreText;
    }

    public String getSuccessText() {
        return successText;
    }

    public String getLoadingText() {
        return loadingText;
    }

    /**
     * Setters store any value, null included; FootView wraps each text in
     * StringUtils.toStringOrEmpty before display.
     */
    public void setFailedText(String failedText) {
        this.failedText = failedText;
    }

    public void setNoMoreText(String noMoreText) {
        this.noMoreText = noMoreText;
    }

    public void setSuccessText(String successText) {
        this.successText = successText;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }
}
