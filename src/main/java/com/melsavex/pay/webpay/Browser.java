/*
 * Describes an installed browser by display name, package name and class name; WebPayParameter
 * keeps a list of these. Implementing Serializable lets instances be written with standard Java
 * serialization.
 */
package com.melsavex.pay.webpay;

import java.io.Serializable;

/**
 * 瀏覽器信息
 */
public class Browser implements Serializable{
    private String name;
    private String packageName;
    private String className;

    public String getClassName() {
        return className;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
