// Stand-in for the horizontal picker library (travel.ithaka.android.horizontalpickerlib), which no
// registry serves: a LinearLayoutManager that scales items down and fades them with their distance
// from the centre, and reports the centred view when scrolling stops. Only the members the app calls.
package travel.ithaka.android.horizontalpickerlib;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PickerLayoutManager extends LinearLayoutManager {

    public interface onScrollStopListener {
        void selectedView(View view);
    }

    private float scaleDownBy = 1.0f;
    private float scaleDownDistance = 1.0f;
    private boolean changeAlpha;
    private onScrollStopListener listener;

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setChangeAlpha(boolean changeAlpha) {
        this.changeAlpha = changeAlpha;
    }

    /** The smallest item is its full size divided by this. */
    public void setScaleDownBy(float scaleDownBy) {
        this.scaleDownBy = scaleDownBy;
    }

    /** Items reach their smallest size at 1/this of the width away from the centre. */
    public void setScaleDownDistance(float scaleDownDistance) {
        this.scaleDownDistance = scaleDownDistance;
    }

    public void setOnScrollStopListener(onScrollStopListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View centred = null;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float distance = Math.abs(getWidth() / 2f - centreOf(child));
                if (distance < best) {
                    best = distance;
                    centred = child;
                }
            }
            if (centred != null) {
                listener.selectedView(centred);
            }
        }
    }

    private float centreOf(View child) {
        return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
    }

    private void scaleChildren() {
        float width = Math.max(1, getWidth());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float share = Math.min(1f, Math.abs(width / 2f - centreOf(child)) / width * scaleDownDistance);
            float scale = 1f - share * (1f - 1f / scaleDownBy);
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (changeAlpha) {
                child.setAlpha(scale);
            }
        }
    }
}
