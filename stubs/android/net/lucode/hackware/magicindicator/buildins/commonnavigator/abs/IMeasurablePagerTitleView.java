/*
 * Stand-in for MagicIndicator's ...commonnavigator.abs.IMeasurablePagerTitleView (JitPack only):
 * a title that tells where its text is, so an indicator can match the text width.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
