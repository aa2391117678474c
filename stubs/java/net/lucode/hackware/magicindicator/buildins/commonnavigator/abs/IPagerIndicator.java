// Stand-in for MagicIndicator's IPagerIndicator: the mark (a View laid over the titles) that
// CommonNavigator moves with the pager's scroll, given the titles' bounds after each layout.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset);

    void onPositionDataProvide(List<Rect> titleBounds);
}
