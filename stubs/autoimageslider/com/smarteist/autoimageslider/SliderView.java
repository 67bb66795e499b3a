// Stand-in for the auto image slider library's view: pages a SliderViewAdapter on a ViewPager and cycles them on a timer.
// No page indicator is drawn, and the pager's plain slide is the only transformation.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;

    private final ViewPager viewPager;
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (autoCycleDirection == AUTO_CYCLE_DIRECTION_RIGHT) {
                slideToNextPosition();
            } else {
                slideToPreviousPosition();
            }
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public int getAutoCycleDirection() {
        return autoCycleDirection;
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public int getScrollTimeInSec() {
        return scrollTimeInSec;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public boolean isAutoCycle() {
        return autoCycle;
    }

    public void setAutoCycle(boolean autoCycle) {
        if (autoCycle) {
            startAutoCycle();
        } else {
            stopAutoCycle();
        }
    }

    public void startAutoCycle() {
        autoCycle = true;
        removeCallbacks(cycle);
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public void stopAutoCycle() {
        autoCycle = false;
        removeCallbacks(cycle);
    }

    public int getCurrentPagePosition() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentPagePosition(int position) {
        viewPager.setCurrentItem(position);
    }

    public void slideToNextPosition() {
        int count = pageCount();
        if (count > 0) {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
        }
    }

    public void slideToPreviousPosition() {
        int count = pageCount();
        if (count > 0) {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + count - 1) % count, true);
        }
    }

    private int pageCount() {
        return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }
}
