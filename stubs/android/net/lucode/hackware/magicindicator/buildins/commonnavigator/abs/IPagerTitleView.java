/*
 * Stand-in for MagicIndicator's ...commonnavigator.abs.IPagerTitleView (JitPack only).
 * onSelected(index, totalCount) is called when the title's page becomes selected and
 * onDeselected(index, totalCount) when it stops being selected; onEnter/onLeave report the scroll
 * fraction while the pager moves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
