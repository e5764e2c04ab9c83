/*
 * Stand-in for MagicIndicator's ...commonnavigator.abs.IPagerTitleView (JitPack only). c(index,
 * totalCount) is called when the title's page becomes selected and b(index, totalCount) when it
 * stops being selected (the callers override these two under those names); onEnter/onLeave
 * report the scroll fraction while the pager moves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void c(int index, int totalCount);

    void b(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
