/*
 * Response model that fastjson fills from the answer of manga/mangaGrade; each field is read from
 * the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MDGradeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mangaGrade;
    private String msg;
    private int status;

    public String getMangaGrade() {
        return mangaGrade;
    }

    public void setMangaGrade(String mangaGrade) {
        this.mangaGrade = mangaGrade;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
