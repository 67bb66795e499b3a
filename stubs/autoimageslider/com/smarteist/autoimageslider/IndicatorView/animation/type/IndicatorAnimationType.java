// Stand-in for the auto image slider library's indicator animation choices.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM,
    SLIDE
}
