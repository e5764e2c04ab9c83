package com.soltetia.cartoon.common.view.adview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import com.soltetia.cartoon.bean.GetAditemBean;
import com.soltetia.cartoon.entity.AdEntity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The circle list's ad slot bound from its descriptor: the current own ad shown, the slot hidden when there is none. */
@RunWith(RobolectricTestRunner.class)
public class HotTopicAdViewTest {

    private static AdEntity.Ad.Ads ad(String image, int closable) {
        GetAditemBean item = new GetAditemBean();
        item.setAdId(7);
        item.setAdImage(image);
        AdEntity.Ad.Ads a = new AdEntity.Ad.Ads();
        a.setGetAditem(item);
        a.setWidth(640);
        a.setHeight(160);
        a.setShouldShowClose(closable);
        return a;
    }

    private static HotTopicAdViewDescriptor descriptor(int index, AdEntity.Ad.Ads... ads) {
        HotTopicAdViewDescriptor d = new HotTopicAdViewDescriptor();
        ArrayList<AdEntity.Ad.Ads> list = new ArrayList<>();
        for (AdEntity.Ad.Ads a : ads) list.add(a);
        d.setAds(list);
        d.setAdIndex(index);
        return d;
    }

    private static TextView closeButton(HotTopicAdView v) {
        return (TextView) v.getChildAt(1);
    }

    /** The ad at the descriptor's index is shown with its close button when closable; closing hides the slot */
    @Test
    public void currentAdIsShownAndItsCloseButtonHidesTheSlot() {
        HotTopicAdView v = new HotTopicAdView(RuntimeEnvironment.getApplication());
        v.setDescriptor(descriptor(1, ad("", 0), ad("http://127.0.0.1/img/ad.png", 1)));
        assertEquals(View.VISIBLE, v.getVisibility());
        assertEquals(View.VISIBLE, closeButton(v).getVisibility());

        closeButton(v).performClick();
        assertEquals(View.GONE, v.getVisibility());
    }

    /** No ad at the index, or an ad without an image, leaves the slot hidden */
    @Test
    public void slotStaysHiddenWithoutAnAdToShow() {
        HotTopicAdView v = new HotTopicAdView(RuntimeEnvironment.getApplication());
        v.setDescriptor(descriptor(3, ad("http://127.0.0.1/img/ad.png", 1)));
        assertEquals(View.GONE, v.getVisibility());

        v.setDescriptor(descriptor(0, ad("", 1)));
        assertEquals(View.GONE, v.getVisibility());

        v.setDescriptor(descriptor(0, ad("http://127.0.0.1/img/ad.png", 0)));
        assertEquals(View.VISIBLE, v.getVisibility());
        assertEquals(View.GONE, closeButton(v).getVisibility());
    }
}
