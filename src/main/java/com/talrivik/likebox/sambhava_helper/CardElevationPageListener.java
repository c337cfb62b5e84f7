/*
 * Scales the elevation of the two cards on either side of a ViewPager swipe so the card being
 * scrolled toward rises and the other sinks. The constructor registers this object on the pager,
 * and each scroll callback reads the base elevation and the cards from the adapter.
 */
package com.talrivik.likebox.sambhava_helper;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;

import com.talrivik.likebox.adapter.OfferPagerAdapter;

public final class CardElevationPageListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    /**
     * positionOffset from the previous applied scroll, compared with the new one to tell the
     * scroll direction.
     */
    private float lastOffset;
    private ViewPager viewPager;
    private OfferPagerAdapter adapter;
    public CardElevationPageListener(ViewPager viewPager, OfferPagerAdapter adapter) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Calculate the elevation based on the position offset
        float baseElevation = adapter.getCardElevation();
        int currentPosition;
        float offset;
        // A falling offset means dragging back toward position: the card at position+1 is being
        // left and position is approached, so the offset is mirrored.
        if (lastOffset > positionOffset) {
            currentPosition = position + 1;
            offset = 1 - positionOffset;
        } else {
            offset = positionOffset;
            currentPosition = position;
            position++;
        }
        // Both indices must lie inside the adapter; on the last page position+1 is out of range,
        // so nothing changes, not even lastOffset.
        if (position <= adapter.getCount() - 1 && currentPosition <= adapter.getCount() - 1) {
            CardView currentCard = adapter.getCardView(currentPosition);

            if (currentCard != null) {
                // Elevations run from base to 8×base: with base 2 and offset 0.25, current is
                // 2·7·0.75+2 = 12.5 and next is 2+7·2·0.25 = 5.5.
                currentCard.setCardElevation(baseElevation * (7) * (1 - offset) + baseElevation);
            }

            CardView nextCard = adapter.getCardView(position);

            if (nextCard != null) {
                nextCard.setCardElevation(baseElevation + (7) * baseElevation * offset);
            }
            lastOffset = positionOffset;
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void transformPage(android.view.View page, float position) {

    }
}
