/*
 * Builds one message row by copying fields out of a SystemMessageResultBean in the constructor,
 * and adds a select flag that the bean does not carry. A null bean leaves every string field null
 * and select false.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.SystemMessageResultBean;

import java.io.Serializable;

/**
 * A system message of the message centre; select is the edit mode's own.
 */
public class SysMessageEntitiy implements Serializable {
    private static final long serialVersionUID = 1L;

    private String createTime;
    private String headUrl;
    private String id;
    private String name;
    private String sysMsg;
    private boolean select;

    public SysMessageEntitiy(SystemMessageResultBean bean) {
        if (bean == null) {
            return;
        }
        createTime = bean.getCreateTime();
        headUrl = bean.getHeadUrl();
        // The id goes through toStr, so any id type becomes a String while a null id stays null
        // instead of turning into the text "null" that String.valueOf would produce; for example,
        // an id of 42 becomes "42".
        id = toStr(bean.getId());
        name = bean.getName();
        sysMsg = bean.getSysMsg();
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSysMsg() {
        return sysMsg;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIsSelect(boolean select) {
        this.select = select;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSysMsg(String sysMsg) {
        this.sysMsg = sysMsg;
    }
    private static String toStr(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
