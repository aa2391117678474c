// Stand-in for MagicIndicator's IPagerTitleView: a tab title (a View) told by CommonNavigator when it
// becomes (de)selected and how far the pager's scroll has moved towards (enter) or away from (leave) it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    default void onSelected(int index) {
    }

    default void onDeselected(int index) {
    }

    /** percent: 0 = this title is current, 1 = the scroll has fully left it. */
    default void onLeave(int index, float leavePercent) {
    }

    /** percent: 0 = not reached yet, 1 = the scroll has fully arrived at this title. */
    default void onEnter(int index, float enterPercent) {
    }
}
