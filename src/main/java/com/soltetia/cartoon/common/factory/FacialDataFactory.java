/*
 * Fills an emoji panel descriptor with one group of plain text emoji. The four extra entry points
 * all forward to fillFacialData.
 */
package com.soltetia.cartoon.common.factory;

import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.common.view.FacialViewDescriptor;

import java.util.ArrayList;

/**
 * 评论/发帖的表情面板数据：一组文字表情（Unicode emoji，选中时直接插入文字）
 */
public class FacialDataFactory {

    private static final String[] EMOJIS = {
            "😀", "😁", "😂", "🤣", "😃", "😄", "😅", "😆", "😉", "😊", "😋", "😎",
            "😍", "😘", "🥰", "😗", "🙂", "🤗", "🤩", "🤔", "🤨", "😐", "😑", "😶",
            "🙄", "😏", "😣", "😥", "😮", "🤐", "😯", "😪", "😫", "🥱", "😴", "😌",
            "😛", "😜", "😝", "🤤", "😒", "😓", "😔", "😕", "🙃", "🤑", "😲", "🙁",
            "😖", "😞", "😟", "😤", "😢", "😭", "😦", "😧", "😨", "😩", "🤯", "😬",
            "😰", "😱", "🥵", "🥶", "😳", "🤪", "😵", "😡", "😠", "🤬", "😷", "🤒",
            "👍", "👎", "👏", "🙏", "💪", "👌", "✌", "🤞", "❤", "💔", "🔥", "🎉"
    };

    /**
     * 填充表情面板的数据（已有数据时不重复填充）
     */
    public static void fillFacialData(FacialViewDescriptor descriptor) {
        // A null descriptor is ignored, and one that already has groups keeps them, so repeated
        // calls do not stack duplicate groups.
        if (descriptor == null) return;
        if (descriptor.getFacialList() != null && !descriptor.getFacialList().isEmpty()) return;
        ArrayList<FacialBean> beans = new ArrayList<>();
        for (String emoji : EMOJIS) {
            FacialBean bean = new FacialBean();
            bean.setName(emoji);
            // The emoji string itself serves as the entry name, and setPic(false) marks the entry
            // as text rather than a picture.
            bean.setPic(false);
            beans.add(bean);
        }
        // Facial is an inner class, so the group is created through the descriptor instance that
        // will own it. The single group sits at position 0.
        FacialViewDescriptor.Facial facial = descriptor.new Facial();
        facial.setName("表情");
        facial.setPosition(0);
        facial.setBeans(beans);
        ArrayList<FacialViewDescriptor.Facial> list = new ArrayList<>();
        list.add(facial);
        descriptor.setFacialList(list);
    }

    public static void initDescriptor(FacialViewDescriptor descriptor) {
        fillFacialData(descriptor);
    }

    public static void initFacialData(FacialViewDescriptor descriptor) {
        fillFacialData(descriptor);
    }

    public static void loadFacialData(FacialViewDescriptor descriptor) {
        fillFacialData(descriptor);
    }

    public static void loadFacials(FacialViewDescriptor descriptor) {
        fillFacialData(descriptor);
    }
}
