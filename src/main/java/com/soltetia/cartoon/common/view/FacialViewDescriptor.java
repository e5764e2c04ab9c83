/*
 * Holds configuration for a FacialView: a listener of its IFacialListener type and a list of
 * Facial groups, each pairing a name with a list of FacialBean items and a position. Only getters
 * and setters are defined, so nothing here checks the listener or the list.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.FacialBean;

import java.util.ArrayList;

public class FacialViewDescriptor implements BaseDescriptor {
    private FacialView.IFacialListener listener;
    private ArrayList<Facial> facialList;

    public FacialView.IFacialListener getListener() {
        return listener;
    }

    public ArrayList<Facial> getFacialList() {
        return facialList;
    }

    public void setFacialListener(FacialView.IFacialListener iFaciallistener) {
        listener = iFaciallistener;
    }

    public void setFacialList(ArrayList<Facial> list) {
        facialList = list;
    }

    /**
     * Facial is a non-static inner class, so creating one needs an enclosing descriptor instance,
     * as in descriptor.new Facial().
     */
    public class Facial {
        private String name;
        private ArrayList<FacialBean> beans;
        /**
         * Starts at -1 until setPosition is called; no method here checks the range of the value.
         */
        private int position = -1;

        public ArrayList<FacialBean> getBeans() {
            return beans;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        public void setBeans(ArrayList<FacialBean> list) {
            beans = list;
        }

        public void setName(String str) {
            name = str;
        }

        public void setPosition(int pos) {
            position = pos;
        }
    }
}
