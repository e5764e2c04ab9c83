/*
 * Checks that PaySectionController merges bought chapters into one map per pair of keys, each
 * chapter id as a string mapped to 1.
 */
package com.soltetia.cartoon.module.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The paywall's local cache of bought chapters (pay_section_table): kept per user and per manga. */
@RunWith(RobolectricTestRunner.class)
public class PaySectionControllerTest {

    @Test
    public void boughtChaptersRoundTripPerUserAndManga() {
        PaySectionController.addPaidSection(7, 3, 11);
        HashMap<String, Integer> more = new HashMap<>();
        more.put("12", 1);
        more.put("13", 1);
        PaySectionController.savePaidSections(7, 3, more);

        // Entry 11 from addPaidSection plus 12 and 13 from savePaidSections gives 3, so a batch
        // save keeps the earlier row.
        HashMap<String, Integer> paid = PaySectionController.getPaidSections(7, 3);
        assertEquals(3, paid.size());
        assertEquals(Integer.valueOf(1), paid.get("11"));
        assertEquals(Integer.valueOf(1), paid.get("13"));

        // Changing only the first or only the second key yields an empty map rather than null.
        assertTrue(PaySectionController.getPaidSections(8, 3).isEmpty());
        assertTrue(PaySectionController.getPaidSections(7, 4).isEmpty());
    }
}
