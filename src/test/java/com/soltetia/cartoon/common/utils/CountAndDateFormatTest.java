package com.soltetia.cartoon.common.utils;

import static org.junit.Assert.assertEquals;

import com.soltetia.cartoon.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The text rules screens show counts and dates with: compact counts (hot, red dots, search) and calendar-day gaps (home pop-ups). */
@RunWith(RobolectricTestRunner.class)
public class CountAndDateFormatTest {

    /** Counts of ten thousand and more are shown in that unit (or hundred millions) with one decimal, rounded on the digit below */
    @Test
    public void compactCountsUseTheLargeUnitsWithOneRoundedDecimal() {
        String wan = RuntimeEnvironment.getApplication().getString(R.string.str_ten_thousand);
        String yi = RuntimeEnvironment.getApplication().getString(R.string.str_hundred_million);
        assertEquals("9999", StringUtils.formatCountCompact(9999));
        assertEquals("1" + wan, StringUtils.formatCountCompact(10000));
        assertEquals("1.2" + wan, StringUtils.formatCountCompact(12345));
        assertEquals("1.3" + wan, StringUtils.formatCountCompact(12550));
        assertEquals("2" + wan, StringUtils.formatCountCompact(19950));
        assertEquals("2.5" + yi, StringUtils.formatCountCompact(250000000));
        assertEquals("7w", StringUtils.formatScoreWan(70000));
    }

    /** Days between two times count calendar days (time of day ignored, across years); unreadable text gives -1 */
    @Test
    public void daysBetweenCountCalendarDays() {
        assertEquals(0, TimerUtil.getDaysBetween("2026-03-01 00:00:01", "2026-03-01 23:59:59"));
        assertEquals(1, TimerUtil.getDaysBetween("2026-03-01 23:59:59", "2026-03-02 00:00:00"));
        assertEquals(1, TimerUtil.getDaysBetween("2023-12-31 23:59:59", "2024-01-01 00:00:00"));
        assertEquals(366 + 1, TimerUtil.getDaysBetween("2024-01-01 10:00:00", "2025-01-02 09:00:00"));
        assertEquals(-1, TimerUtil.getDaysBetween("", "2026-03-01 00:00:00"));
    }
}
